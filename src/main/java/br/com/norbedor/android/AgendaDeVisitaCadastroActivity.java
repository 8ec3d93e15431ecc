/*
 * Screen for creating or editing one AgendaDeVisita (a visit scheduled for a client). onCreate
 * picks one of three starting states: prefilled from the static order in PedidoActivity, an entry
 * being edited that arrives through static fields of ListaAgendaDeVisitaActivity, or a blank new
 * entry. The date lives in btnData's tag (dd/MM/yyyy) and the time in btnHora's text (HH:mm); both
 * are changed through DataHoraTelaGenerica dialogs and joined into one string on save. The client
 * is picked in ListaClienteAgendaDeVisitaActivity and read back in onActivityResult, and saving
 * inserts or updates through ControladorAgendaDeVisita depending on whether the entry already has
 * an id.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.listas.ListaAgendaDeVisitaActivity;
import br.com.norbedor.android.listas.ListaClienteAgendaDeVisitaActivity;

import controladores.ControladorAgendaDeVisita;
import controladores.ControladorCadCftvCliente;

import entidades.AgendaDeVisita;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.DataHora;

public class AgendaDeVisitaCadastroActivity extends CustomTitleBar{
	
	private EditText edtNomeCliente;
	private EditText edtObservacao;
	private EditText edtHistorico;
	private TextView tvStatus;
	private TextView tvEnviado;
	
	private Button btnData;
	private Button btnHora;
	private Button btnAlterarStatus;
	private Button btnSalvar;
	
	private CheckBox cbxMarcarHorario;
	
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int LISTA_CLIENTE = 0;
	/**
	 * DATA_TELA and HORA_TELA are the ids given to validaCamposDataHoraTela, where they match case
	 * 1 and case 2.
	 */
	private final int DATA_TELA = 1;
	private final int HORA_TELA = 2;
	
	private RadioButton rdAberto;
	private RadioButton rdCancelado;
	private RadioButton rdExecutado;
	
	private AlertDialog alertDialogStatus;
	
	
	
	/**
	 * Entity that gets filled and saved; when editing it is replaced by the list screen's own
	 * instance, so changes are made on that shared object.
	 */
	private AgendaDeVisita agendaDeVisita = new AgendaDeVisita();
	private ControladorAgendaDeVisita controladorAgendaDeVisita = new ControladorAgendaDeVisita(this);
	/**
	 * Recreated on every date or time click; the dialog button listeners always act on the most
	 * recently created instance.
	 */
	private DataHoraTelaGenerica dataHoraTelaGenerica;
	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.agenda_de_visita);
        instanciaCampos();
        atribuiListeners();
        // The order check comes first, so an open order wins even if the list screen's editing
        // flag is also set.
        if(PedidoActivity.pedidoVenda!=null){
        		// Default visit moment is now plus the client's periodicity in days, e.g. a
        		// periodicity of 30 gives the current time of day 30 days ahead; the time button
        		// stays disabled until the checkbox is ticked.
        		Date data = DataHora.getDataIncrementada(new Date(), PedidoActivity.pedidoVenda.getCadCftvCliente().getQtdeDiasPeriodicidade());
        		agendaDeVisita.setCadCftvCliente(PedidoActivity.pedidoVenda.getCadCftvCliente());
        		edtNomeCliente.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getNomeCadCftv());
        		tvStatus.setText("ABERTO");
        		tvEnviado.setText("NAO");
        		// The tag keeps the dd/MM/yyyy value used when saving, while the text shows the
        		// long readable form.
        		btnData.setTag(DataHora.formataDataToString(data, "dd/MM/yyyy"));
        		btnData.setText(DataHora.getMesPorExtenso(data, 0, "EEE, d 'de' MMM 'de' yyyy"));
        		btnHora.setText(DataHora.formataDataHoraToStringEscolha(data, "HH:mm"));
        		cbxMarcarHorario.setChecked(false);
        		btnHora.setEnabled(false);
        }
        else if(ListaAgendaDeVisitaActivity.editando){
        	agendaDeVisita = ListaAgendaDeVisitaActivity.agendaDeVisita;
        	Date dataHoraVisita = new Date();
        	try {
				// The stored value ends in ":00" seconds, but parse(String) only needs a matching
				// prefix; if parsing fails the current date and time are kept.
				dataHoraVisita = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(agendaDeVisita.getDtHoraVisita());
			} catch (Exception e) {
			}
        	// Entries already sent cannot be saved or have their status changed, and with save
        	// disabled onBackPressed leaves without asking.
        	if(agendaDeVisita.getEnviado().equals("SIM")){
        		btnSalvar.setEnabled(false);
        		btnAlterarStatus.setEnabled(false);
        	}
        	if(agendaDeVisita.getBoMarcarHorario().equals("SIM")){
        		cbxMarcarHorario.setChecked(true);
        		btnHora.setEnabled(true);
        	}
        	edtNomeCliente.setText(agendaDeVisita.getCadCftvCliente().getNomeCadCftv());
        	tvStatus.setText(agendaDeVisita.getStatus());
        	edtHistorico.setText(agendaDeVisita.getHistorico());
        	edtObservacao.setText(agendaDeVisita.getObservacao());
        	tvEnviado.setText(agendaDeVisita.getEnviado());
        	btnData.setTag(new SimpleDateFormat("dd/MM/yyyy").format(dataHoraVisita));
        	btnData.setText(DataHora.getMesPorExtenso(dataHoraVisita, 0, "EEE, d 'de' MMM 'de' yyyy"));
        	btnHora.setText(DataHora.formataDataHoraToStringEscolha(dataHoraVisita, "HH:mm"));
        }else{
    		tvStatus.setText("ABERTO");
    		tvEnviado.setText("NAO");
    		btnData.setTag(DataHora.formataDataHoraToStringEscolha(new Date(),"dd/MM/yyyy"));
    		btnData.setText(DataHora.getMesPorExtenso(new Date(), 0, "EEE, d 'de' MMM 'de' yyyy"));
    		btnHora.setText(DataHora.formataDataHoraToStringEscolha(new Date(), "HH:mm"));
        }
    }
    
    /**
     * The listeners are fields initialised when the object is built, so they already exist when
     * this runs from onCreate.
     */
    private void atribuiListeners() {
    	edtNomeCliente.setOnClickListener(edtNomeCLienteOnClick);
    	btnSalvar.setOnClickListener(btnSalvarOnClick);
    	btnData.setOnClickListener(btnDataOnClick);
    	btnHora.setOnClickListener(btnHoraClick);
    	btnAlterarStatus.setOnClickListener(btnAlteraStatusOnClick);
    	cbxMarcarHorario.setOnCheckedChangeListener(cbxMarcarHorarioChangeListener);
	}

	/**
	 * The date and time defaults set here are overwritten by every branch of onCreate that
	 * follows.
	 */
	private void instanciaCampos() {
    	edtNomeCliente = (EditText) findViewById(R.id.edtNomeClienteAgendaDeVisita);
    	edtObservacao = (EditText) findViewById(R.id.edtObservacaoAgendaDeVisita);
    	edtHistorico = (EditText) findViewById(R.id.edtHistoricoAgendaDeVisita);
    	
    	btnData = (Button) findViewById(R.id.btnDataAgendaDeVisita);
    	btnHora = (Button) findViewById(R.id.btnHoraAgendaDeVisita);
    	btnAlterarStatus = (Button) findViewById(R.id.btnAlterarStatusAgendaDeVisita);
    	btnSalvar = (Button) findViewById(R.id.btnSalvarAgendaDeVisita);
    	
    	cbxMarcarHorario = (CheckBox) findViewById(R.id.cbxMarcarHorarioAgendaDeVisita);
    	
    	tvStatus = (TextView)findViewById(R.id.tvStatusAgendaDeVisita);
    	tvEnviado = (TextView)findViewById(R.id.tvEnviadoAgendaDeVisita);
    	
    	
    	btnHora.setText(DataHora.getHoraSemOsSegundos());
    	
    	btnData.setTag(DataHora.getData());
    	btnData.setText(DataHora.getMesPorExtenso(DataHora.formataDataToDate(DataHora.getData()), 0, "EEE, d 'de' MMM 'de' yyyy"));
	}
    
    /**
     * Copies the form into the entity just before saving; the status is taken from tvStatus, which
     * the radio dialog keeps in step.
     */
    private void atribuiValoresAgendaDeVisita() {
		agendaDeVisita.setHistorico(edtHistorico.getText().toString());
		agendaDeVisita.setObservacao(edtObservacao.getText().toString());
		agendaDeVisita.setStatus(tvStatus.getText().toString());
		agendaDeVisita.setEnviado(tvEnviado.getText().toString());
		// The text comes from toString, so it is never null; an empty history marks the entry with
		// "NAO".
		if(!agendaDeVisita.getHistorico().equals("")){
			agendaDeVisita.setTemHistorico("SIM");
		}else{
			agendaDeVisita.setTemHistorico("NAO");
		}
		// Joins tag and button text into the pattern "dd/MM/yyyy HH:mm:00", the same form onCreate
		// parses back when editing.
		agendaDeVisita.setDtHoraVisita(btnData.getTag().toString() + " " + btnHora.getText().toString() + ":00");
		agendaDeVisita.setBoMarcarHorario(cbxMarcarHorario.isChecked() ? "SIM":"NAO");
	}

    /**
     * Must be called right after abreTelaDataHoraParaEscolha, because it looks up the OK and
     * cancel buttons in the view that call returns; OK copies the chosen value to the button and
     * closes, cancel only closes.
     */
    private void validaCamposDataHoraTela(View view, int id){
		switch (id) {
		case 1:
			Button btnOKData = (Button) view.findViewById(R.id.btnOKDataDialogTela);
			Button btnCancelData = (Button) view.findViewById(R.id.btnCancelarDataDialogTela);
			btnCancelData.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dataHoraTelaGenerica.fechaTela();
				}
			});
			btnOKData.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The tag is updated along with the text because the tag, not the text, feeds
					// the saved date.
					btnData.setTag(dataHoraTelaGenerica.getData());
					btnData.setText(DataHora.getMesPorExtenso(DataHora.formataDataToDate(dataHoraTelaGenerica.getData()),0, "EEE, d 'de' MMM 'de' yyyy"));
					dataHoraTelaGenerica.fechaTela();
				}
			});
			break;
		case 2:
			Button btnOKHora = (Button) view.findViewById(R.id.btnOKHora);
			Button btnCancelHora = (Button) view.findViewById(R.id.btnCancelarHoraDialogTela);
			btnCancelHora.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dataHoraTelaGenerica.fechaTela();
				}
			});
			btnOKHora.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					btnHora.setText(dataHoraTelaGenerica.getHora());
					dataHoraTelaGenerica.fechaTela();
				}
			});
			break;
		}
	}
	
	/**
	 * Inflates a fresh status dialog on each click and rebinds the three radio fields to its
	 * views.
	 */
	OnClickListener btnAlteraStatusOnClick = new OnClickListener() {
		public void onClick(View v) {
			AlertDialog.Builder builder;
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.agenda_de_visita_status, null);
            rdAberto = (RadioButton) layout.findViewById(R.id.rdAbertoAgendaDeVisitaStatus);
            rdCancelado = (RadioButton) layout.findViewById(R.id.rdCanceladoAgendaDeVisitaStatus);
            rdExecutado = (RadioButton) layout.findViewById(R.id.rdExecutadoAgendaDeVisitaStatus);
            
            rdAberto.setOnClickListener(onClickRadioStatus);
            rdCancelado.setOnClickListener(onClickRadioStatus);
            rdExecutado.setOnClickListener(onClickRadioStatus);
            
            builder = new AlertDialog.Builder(AgendaDeVisitaCadastroActivity.this);
            builder.setView(layout);
            alertDialogStatus = builder.create();
            alertDialogStatus.show();
		}
	};
	
	/**
	 * Writes the upper-cased radio label to both the label and the entity, then closes the dialog
	 * kept in alertDialogStatus.
	 */
	OnClickListener onClickRadioStatus = new OnClickListener() {
		public void onClick(View v) {
			RadioButton rd = (RadioButton) v;
			tvStatus.setText(rd.getText().toString().toUpperCase());
			agendaDeVisita.setStatus(rd.getText().toString().toUpperCase());
			alertDialogStatus.dismiss();
		}
	};
	
	OnClickListener btnSalvarOnClick = new OnClickListener() {
		public void onClick(View v) {
			// An id of 0 means the entry has not been stored yet; inserting needs a client with a
			// positive id, while an existing entry is updated directly.
			if(agendaDeVisita.getAgendaDeVisitaId()==0){
				if(agendaDeVisita.getCadCftvCliente() != null && agendaDeVisita.getCadCftvCliente().getCadCftvId() > 0){
					atribuiValoresAgendaDeVisita();
					// Leaves only when the insert reports success; on failure an error dialog is
					// shown and the form stays open.
					if(controladorAgendaDeVisita.insereAgendaDeVisitaNovo(agendaDeVisita)){
						finish();
					}
					else{
						AlertDialog.Builder builder = new AlertDialog.Builder(AgendaDeVisitaCadastroActivity.this);
						builder.setMessage("Ocorreu um erro ao gravar esse registro! Entre em contato com o administrador!");
						builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.dismiss();
				           }
						});
						builder.create().show();
					}
				}else{
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(AgendaDeVisitaCadastroActivity.this, "Selecione ao menos um Cliente!", 0).show();
				}
			}else{
				atribuiValoresAgendaDeVisita();
				// The update result is not checked; the screen closes either way.
				controladorAgendaDeVisita.updateAgendaDeVisitaAlterada(agendaDeVisita);
				finish();
			}
		}
	};
	
	OnClickListener btnDataOnClick = new OnClickListener() {
		public void onClick(View v) {
			// The date dialog is seeded with the current tag value, and its time argument is null.
			dataHoraTelaGenerica = new DataHoraTelaGenerica(AgendaDeVisitaCadastroActivity.this, null, R.layout.data_dialog_tela, btnData.getTag().toString(), null);
			View view = dataHoraTelaGenerica.abreTelaDataHoraParaEscolha();
			validaCamposDataHoraTela(view, DATA_TELA);
		}
	};
	
	OnClickListener btnHoraClick = new OnClickListener() {
		public void onClick(View v) {
			// The time dialog is seeded with the time currently shown, and its date argument is
			// null.
			dataHoraTelaGenerica = new DataHoraTelaGenerica(AgendaDeVisitaCadastroActivity.this, null, R.layout.hora_dialog_tela, null, btnHora.getText().toString());
			View view = dataHoraTelaGenerica.abreTelaDataHoraParaEscolha();
			validaCamposDataHoraTela(view, HORA_TELA);
		}
	};
	
	OnClickListener edtNomeCLienteOnClick = new OnClickListener() {
		
		public void onClick(View v) {
			Intent intent = new Intent(AgendaDeVisitaCadastroActivity.this, ListaClienteAgendaDeVisitaActivity.class);
			// The chosen client is read back in onActivityResult under LISTA_CLIENTE.
			startActivityForResult(intent, LISTA_CLIENTE);
		}
	};
	
	OnCheckedChangeListener cbxMarcarHorarioChangeListener = new OnCheckedChangeListener() {
		
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The time button is usable only while the checkbox is ticked; the saved flag follows
			// the checkbox.
			btnHora.setEnabled(isChecked);
			
		}
	};
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 is RESULT_CANCELED, so backing out of the client list leaves the
		// current client unchanged.
		if(resultCode != 0){
			switch (requestCode) {
			case LISTA_CLIENTE:
				// Reads the picked client's id from a static field of the list screen and loads
				// the full record through the controller.
				agendaDeVisita.setCadCftvCliente(new ControladorCadCftvCliente().getCadCftvClienteSelecionado(this, ListaClienteAgendaDeVisitaActivity.cadCftvCliente.getCadCftvId()));
				edtNomeCliente.setText(agendaDeVisita.getCadCftvCliente().getNomeCadCftv());
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Save being enabled stands for an editable entry, and only then does leaving ask for
		// confirmation; sent entries close at once.
		if(btnSalvar.isEnabled()){
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("Deseja sair sem Salvar?")
		           .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int id) {
		                    dialog.dismiss();
		                    finish();
		                }
		            }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int id) {
		                    dialog.dismiss();
		                }
		            });
		    AlertDialog alertDialog = builder.create();
		    alertDialog.show();
		}else{
			finish();
		}
	}
}
