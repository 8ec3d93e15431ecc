/*
 * Edits the pre-registration data of a new customer attached to the shared order in
 * PedidoActivity.pedidoVenda. One TextWatcher per field writes each keystroke straight into that
 * shared object. On creation the screen keeps a snapshot of the values found on entry, fills the
 * fields from the order, and disables them when the order's sent flag is "SIM". Confirming just
 * closes the screen and leaves the typed values in the order; cancelling or going back first
 * writes the snapshot back into the order, after a confirmation dialog when the order is not sent.
 * The snapshot survives recreation by being stored in and read back from the saved-instance
 * Bundle.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import entidades.PedidoVendaPreCadastroCliente;

public class TabClientePreCadastroCliente extends CustomTitleBar {
	
	private EditText edtRazaoSocialPre;
	private EditText edtNomeFantasiaPre;
	private EditText edtCNPJPre;
	private EditText edtEnderecoCompletoPre;
	private EditText edtTelefonesPre;
	private EditText edtEmailPrincipalPre;
	private EditText edtEmailNfePre;
	private EditText edtDadosAdicionaisPre;
	private EditText edtInscricaoEstadualPre;
	
	/**
	 * Snapshot of the pre-registration values as they were on entering the screen; it is what
	 * cancel restores and what onSaveInstanceState persists. The default empty instance stays in
	 * place only when the order has no pre-registration object, since onCreate replaces it in
	 * every other case.
	 */
	private PedidoVendaPreCadastroCliente preCadastroAnterior = new PedidoVendaPreCadastroCliente();
	
	private Button btnCancelar;
	private Button btnConfirmar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_cliente_pre_cadastro_cliente);
		
		// The order matters: views must be looked up before watchers and click listeners can be
		// attached. Watchers are attached before atribuiValorAosCampos, so its setText calls also
		// pass through them and write the same values back into the order.
		this.instanciaComponentes();
		this.adicionaTextWatcherAosCampos();
		this.adicionaListenersAosBotoes();
		// With no order or no pre-registration object the fields stay empty and no snapshot is
		// taken.
		if (PedidoActivity.pedidoVenda != null && PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente() != null) {
			// Copy taken before any field is filled or edited; on recreation it is replaced by the
			// copy kept in the saved state, so it holds the state on first entry.
			// Keeping the reference instead of a copy would make the undo put back the edited
			// values.
			preCadastroAnterior = new PedidoVendaPreCadastroCliente(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente());
			// The saved snapshot is loaded into the fresh copy field by field, so any key absent
			// from the Bundle becomes null in the snapshot.
			if (savedInstanceState != null) {
				this.restauraPreCadastroAnterior(savedInstanceState);
			}
			this.atribuiValorAosCampos();
			// Disabling happens after the fields are filled, so a sent order still shows its data,
			// only read-only; the comparison with "SIM" is exact and case-sensitive.
			if (PedidoActivity.pedidoVenda.getBoStatusEviadoPedidoVenda().equals("SIM")) {
				this.desabilitaCampos();
			}
		}
	}
	
	/**
	 * Each field must match a view id in the tab_cliente_pre_cadastro_cliente layout; an id that
	 * is not found leaves the field null and the later listener calls would throw.
	 */
	private void instanciaComponentes() {
		edtRazaoSocialPre = (EditText) findViewById(R.id.edtRazaoSocialPre);
		edtNomeFantasiaPre = (EditText) findViewById(R.id.edtNomeFantasiaPre);
		edtCNPJPre = (EditText) findViewById(R.id.edtCNPJPre);
		edtEnderecoCompletoPre = (EditText) findViewById(R.id.edtEnderecoCompletoPre);
		edtTelefonesPre = (EditText) findViewById(R.id.edtTelefonesPre);
		edtEmailPrincipalPre = (EditText) findViewById(R.id.edtEmailPrincipalPre);
		edtEmailNfePre = (EditText) findViewById(R.id.edtEmailNfePre);
		edtDadosAdicionaisPre = (EditText) findViewById(R.id.edtDadosAdicionaisPre);
		edtInscricaoEstadualPre = (EditText) findViewById(R.id.edtInscricaoEstadualPre);

		btnCancelar = (Button) findViewById(R.id.btnCancelar);
		btnConfirmar = (Button) findViewById(R.id.btnConfirmar);
	}
	
	private void adicionaTextWatcherAosCampos() {
		edtRazaoSocialPre.addTextChangedListener(twEdtRazaoSocialPre);
		edtNomeFantasiaPre.addTextChangedListener(twEdtNomeFantasiaPre);
		edtCNPJPre.addTextChangedListener(twEdtCNPJPre);
		edtEnderecoCompletoPre.addTextChangedListener(twEdtEnderecoCompletoPre);
		edtTelefonesPre.addTextChangedListener(twEdtTelefonesPre);
		edtEmailPrincipalPre.addTextChangedListener(twEdtEmailPrincipalPre);
		edtEmailNfePre.addTextChangedListener(twEdtEmailNfePre);
		edtDadosAdicionaisPre.addTextChangedListener(twEdtDadosAdicionaisPre);
		edtInscricaoEstadualPre.addTextChangedListener(twEdtInscricaoEstadualPre);
	}
	
	/**
	 * Copies each non-null value of the order's pre-registration into its field. A null value
	 * leaves the field untouched, so its watcher does not fire and the order keeps null instead of
	 * an empty string.
	 */
	private void atribuiValorAosCampos() {
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getRazaoSocial() != null) {
			edtRazaoSocialPre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getRazaoSocial());
		}
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getNomeFantasia() != null) {
			edtNomeFantasiaPre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getNomeFantasia());
		}
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getCnpj() != null) {
			edtCNPJPre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getCnpj());
		}
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getEnderecoCompleto() != null) {
			edtEnderecoCompletoPre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getEnderecoCompleto());
		}
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getTelefones() != null) {
			edtTelefonesPre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getTelefones());
		}
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getEmailPrincipal() != null) {
			edtEmailPrincipalPre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getEmailPrincipal());
		}
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getEmailNfe() != null) {
			edtEmailNfePre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getEmailNfe());
		}
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getDadosAdicionais() != null) {
			edtDadosAdicionaisPre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getDadosAdicionais());
		}
		if (PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getInscricaoEstadual() != null) {
			edtInscricaoEstadualPre.setText(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getInscricaoEstadual());
		}
	}
	
	/**
	 * Only the nine text fields are disabled; both buttons stay active, so the user can still
	 * leave through confirm or cancel.
	 */
	private void desabilitaCampos() {
		edtRazaoSocialPre.setEnabled(false);
		edtNomeFantasiaPre.setEnabled(false);
		edtCNPJPre.setEnabled(false);
		edtEnderecoCompletoPre.setEnabled(false);
		edtTelefonesPre.setEnabled(false);
		edtEmailPrincipalPre.setEnabled(false);
		edtEmailNfePre.setEnabled(false);
		edtDadosAdicionaisPre.setEnabled(false);
		edtInscricaoEstadualPre.setEnabled(false);
	}

	/**
	 * Each watcher writes the whole current text of its field into the matching property of the
	 * shared order on every change, so the order always mirrors the screen. Typing "AB" calls
	 * setRazaoSocial("A") and then setRazaoSocial("AB"); the before and after hooks do nothing.
	 */
	TextWatcher twEdtRazaoSocialPre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setRazaoSocial(edtRazaoSocialPre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};

	TextWatcher twEdtNomeFantasiaPre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setNomeFantasia(edtNomeFantasiaPre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};

	/**
	 * The CNPJ is stored exactly as typed, with no formatting or check done here.
	 */
	TextWatcher twEdtCNPJPre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setCnpj(edtCNPJPre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};

	TextWatcher twEdtEnderecoCompletoPre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setEnderecoCompleto(edtEnderecoCompletoPre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};

	TextWatcher twEdtTelefonesPre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setTelefones(edtTelefonesPre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};

	TextWatcher twEdtEmailPrincipalPre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setEmailPrincipal(edtEmailPrincipalPre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};

	TextWatcher twEdtEmailNfePre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setEmailNfe(edtEmailNfePre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};

	TextWatcher twEdtDadosAdicionaisPre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setDadosAdicionais(edtDadosAdicionaisPre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};
	
	/**
	 * Same pattern as the other watchers, for the state registration field.
	 */
	TextWatcher twEdtInscricaoEstadualPre = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setInscricaoEstadual(edtInscricaoEstadualPre.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};
	
	/**
	 * Confirm only closes the screen: the watchers have already put the typed values in the order,
	 * and the snapshot is not applied.
	 */
	View.OnClickListener listenerBtnConfirmar = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Cancel reuses the back-button path, so both ask for confirmation and restore the snapshot in
	 * the same way.
	 */
	View.OnClickListener listenerBtnCancelar = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	@Override
	public void onBackPressed() {
		
		// For an order not yet sent the user must confirm losing the typed data. Answering "Não"
		// only closes the dialog, so the screen stays open and the edits remain in the order.
		if (!PedidoActivity.pedidoVenda.getBoStatusEviadoPedidoVenda().equals("SIM")) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setMessage("As informações digitadas do novo cliente serão perdidas! Deseja cancelar mesmo assim?")
			.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The snapshot is put back before finish, so the order already holds the
					// original values when the screen closes.
					setaValorAnteriorAosAtributos();
					dialog.dismiss();
					finish();
				}
			}).setNegativeButton("Não", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = alertBuilder.create();
			alertDialog.show();
		} else {
			// For a sent order the fields are disabled and no dialog is shown; restoring still
			// runs, so both branches leave the order in the snapshot state.
			this.setaValorAnteriorAosAtributos();
			this.finish();
		}
		
	}

	//Restaura os atributos do pré-cadastro com os valores anteriores ao cancelar
	private void setaValorAnteriorAosAtributos() {
		// All nine properties are copied, including any the snapshot holds as null, so a field
		// that was null on entry becomes null again in the order even if text was typed.
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setRazaoSocial(preCadastroAnterior.getRazaoSocial());
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setNomeFantasia(preCadastroAnterior.getNomeFantasia());
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setCnpj(preCadastroAnterior.getCnpj());
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setInscricaoEstadual(preCadastroAnterior.getInscricaoEstadual());
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setEnderecoCompleto(preCadastroAnterior.getEnderecoCompleto());
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setTelefones(preCadastroAnterior.getTelefones());
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setEmailPrincipal(preCadastroAnterior.getEmailPrincipal());
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setEmailNfe(preCadastroAnterior.getEmailNfe());
		PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().setDadosAdicionais(preCadastroAnterior.getDadosAdicionais());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the snapshot is saved, one string per property. The current values already live in
		// the shared order. These keys must stay identical to the ones in
		// restauraPreCadastroAnterior, or the restored snapshot gets null for the mismatched
		// property.
		super.onSaveInstanceState(outState);
		outState.putString("preRazaoSocial", preCadastroAnterior.getRazaoSocial());
		outState.putString("preNomeFantasia", preCadastroAnterior.getNomeFantasia());
		outState.putString("preCnpj", preCadastroAnterior.getCnpj());
		outState.putString("preInscricaoEstadual", preCadastroAnterior.getInscricaoEstadual());
		outState.putString("preEnderecoCompleto", preCadastroAnterior.getEnderecoCompleto());
		outState.putString("preTelefones", preCadastroAnterior.getTelefones());
		outState.putString("preEmailPrincipal", preCadastroAnterior.getEmailPrincipal());
		outState.putString("preEmailNfe", preCadastroAnterior.getEmailNfe());
		outState.putString("preDadosAdicionais", preCadastroAnterior.getDadosAdicionais());
	}
	
	/**
	 * Overwrites the snapshot with the saved values. Bundle.getString returns null for a missing
	 * key, so the affected property becomes null.
	 */
	private void restauraPreCadastroAnterior(Bundle estado) {
		preCadastroAnterior.setRazaoSocial(estado.getString("preRazaoSocial"));
		preCadastroAnterior.setNomeFantasia(estado.getString("preNomeFantasia"));
		preCadastroAnterior.setCnpj(estado.getString("preCnpj"));
		preCadastroAnterior.setInscricaoEstadual(estado.getString("preInscricaoEstadual"));
		preCadastroAnterior.setEnderecoCompleto(estado.getString("preEnderecoCompleto"));
		preCadastroAnterior.setTelefones(estado.getString("preTelefones"));
		preCadastroAnterior.setEmailPrincipal(estado.getString("preEmailPrincipal"));
		preCadastroAnterior.setEmailNfe(estado.getString("preEmailNfe"));
		preCadastroAnterior.setDadosAdicionais(estado.getString("preDadosAdicionais"));
	}
	
	private void adicionaListenersAosBotoes() {
		// Confirm closes directly, while cancel goes through onBackPressed and its restore logic.
		btnConfirmar.setOnClickListener(listenerBtnConfirmar);
		btnCancelar.setOnClickListener(listenerBtnCancelar);
	}
	
	
}
