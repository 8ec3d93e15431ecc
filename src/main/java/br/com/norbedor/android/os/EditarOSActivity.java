/*
 * Edits one service order, a PedidoVenda, together with its service items, then saves it. onCreate
 * takes the order from the "OS" intent extra and rereads it and its PedidoVendaItemServ list
 * through the controllers. It then fills the header, pages the items as OSItemFragment pages and
 * computes the totals with atualizaResumo. Two text watchers copy the observation and the signer
 * name into the shared os object as the user types. The sign button starts Assinatura,
 * onActivityResult records whether signing succeeded, and the save button validates the items
 * before writing os back; orders whose sent status is "SIM" open read-only.
 */
package br.com.norbedor.android.os;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.Assinatura;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;

import controladores.ControladorPedidoVenda;
import controladores.ControladorPedidoVendaItemServ;
import controladores.ControladorUltimaAtualizacao;

import entidades.PedidoVenda;
import entidades.PedidoVendaItemServ;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import util.StringUtil;

public class EditarOSActivity extends FragmentActivity {

	private TextView tvTotalServicos, tvTempoTotal, tvCustoTotal, tvNomeCliente, tvEmailPrincipal, tvEmailFinanceiro, tvCodOS, tvOsAssinada;
	private ViewPager pager;
	private PagerAdapter pagerAdapter;
	private List<PedidoVendaItemServ> oSItens;
	private PedidoVenda os;
	private EditText edtObservacao, edtNomeAssinatura;
	private Button btnSalvarOS, btnAssinarOS;
	/**
	 * Set by atualizaResumo to the number of items; saving is refused while it is zero.
	 */
	private int qtPedidosPreenchidos = 0;
	/**
	 * Static and created lazily, so one parser for the "yyyy-MM-dd HH:mm:ss" strings is shared by
	 * every instance.
	 */
	private static SimpleDateFormat sdfIn;
	private static final int EDITAR_OS_ACTIVITY = 1;
	/**
	 * True only after Assinatura returned result 1 during this screen's life; it makes the signer
	 * name mandatory on save.
	 */
	private boolean assinadaAgora = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.form_os);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);
		os = (PedidoVenda) getIntent().getExtras().getSerializable("OS");
		// The extra supplies only the id; the order itself is reread, so the screen works on what
		// the controller returns.
		os = ControladorPedidoVenda.getPedidoVenda(this, os.getPedidoVendaId());
		oSItens = ControladorPedidoVendaItemServ.getPedidoVendaItemServPedido(this, os.getPedidoVendaIdSeven());
		// os and oSItens now refer to the same item list, so changes made to items are visible
		// through both.
		os.setPedidoVendaItemsServ(oSItens);
		tvTotalServicos = (TextView) findViewById(R.id.tvTotalServicos);
		tvTempoTotal = (TextView) findViewById(R.id.tvTempoTotal);
		tvCustoTotal = (TextView) findViewById(R.id.tvCustoTotal);
		tvNomeCliente = (TextView) findViewById(R.id.tvNomeCliente);
		tvEmailFinanceiro = (TextView) findViewById(R.id.tvEmailFinanceiro);
		tvEmailPrincipal = (TextView) findViewById(R.id.tvEmailPrincipal);
		tvCodOS = (TextView) findViewById(R.id.tvCodOS);
		pager = (ViewPager) findViewById(R.id.pager);
		tvOsAssinada = (TextView) findViewById(R.id.tvOsAssinada);
		edtObservacao = (EditText) findViewById(R.id.edtObservacao);
		edtNomeAssinatura = (EditText) findViewById(R.id.edtNomeAssinatura);
		btnSalvarOS = (Button) findViewById(R.id.btnSalvarOS);
		btnAssinarOS = (Button) findViewById(R.id.btnAssinarOS);
		tvCodOS.setText(os.getPedidoVendaIdSeven() + "");
		tvNomeCliente.setText(os.getCadCftvCliente().getNomeCadCftv());
		// Missing e-mails show "Não cadastrado" instead of an empty field.
		tvEmailPrincipal.setText(os.getCadCftvCliente().getEmailEmailCadCftv() != null ? os.getCadCftvCliente().getEmailEmailCadCftv() : "Não cadastrado");
		tvEmailFinanceiro.setText(os.getCadCftvCliente().getEmailFinanceiroCadCftv() != null ? os.getCadCftvCliente().getEmailFinanceiroCadCftv() : "Não cadastrado");
		edtObservacao.setText(os.getObsPed1PedidoVenda());
		edtNomeAssinatura.setText(os.getNomeAssinatura());
		// With no clipping, a 12-pixel margin and pages 0.93 wide, part of the next item page
		// stays visible beside the current one.
		pager.setClipToPadding(false);
		pager.setPageMargin(12);
		pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		if (sdfIn == null) {
			sdfIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		atualizaResumo();
		// A signature image named after the order's Seven id under SevenMobile/Assinaturas, or a
		// sent status of "SIM", counts as signed: the label stays visible and the sign button gets
		// the verde_accion colour; otherwise the label is hidden.
		File assinatura = new File(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile/Assinaturas/" + os.getPedidoVendaIdSeven() + ".jpg");
		if (!assinatura.exists() && !os.getBoStatusEviadoPedidoVenda().equals("SIM")) {
			tvOsAssinada.setVisibility(View.GONE);
		} else {
			btnAssinarOS.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.verde_accion, null));
		}
		edtNomeAssinatura.addTextChangedListener(nomeAssinaturaWatcher);
		edtObservacao.addTextChangedListener(observacaoWatcher);
		btnSalvarOS.setOnClickListener(salvarClickListener);
		btnAssinarOS.setOnClickListener(assinarOsOnClickListener);
		// Sent orders are locked: both fields and both buttons are disabled, and the label says
		// the order was already sent.
		if (os.getBoStatusEviadoPedidoVenda().equals("SIM")) {
			edtObservacao.setEnabled(false);
			edtNomeAssinatura.setEnabled(false);
			btnAssinarOS.setEnabled(false);
			btnSalvarOS.setEnabled(false);
			tvOsAssinada.setText("OS já enviada!");
		}
	}

	private OnClickListener salvarClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only items with both times set and differing are checked; equal or missing times are
			// skipped without parsing.
			if (qtPedidosPreenchidos > 0) {
				for (PedidoVendaItemServ pvis : oSItens) {
					if (pvis.getDtHrInicialPedvendaitserv() != null && pvis.getDtHrFinalPedvendaitserv() != null) {
						if (!pvis.getDtHrInicialPedvendaitserv().equals(pvis.getDtHrFinalPedvendaitserv())) {
							Calendar dataInicio = Calendar.getInstance();
							Calendar dataFim = Calendar.getInstance();
							try {
								dataInicio.setTime(sdfIn.parse(pvis.getDtHrInicialPedvendaitserv()));
								dataFim.setTime(sdfIn.parse(pvis.getDtHrFinalPedvendaitserv()));
								// Only the calendar day is compared, so 23:30 to 00:15 of the next
								// day is rejected even though it lasts 45 minutes.
								if (dataInicio.get(Calendar.YEAR) != dataFim.get(Calendar.YEAR) || dataInicio.get(Calendar.MONTH) != dataFim.get(Calendar.MONTH)
										|| dataInicio.get(Calendar.DATE) != dataFim.get(Calendar.DATE)) {
									Toast.makeText(EditarOSActivity.this, "Data de inicio e fim do serviço devem ser no mesmo dia!", Toast.LENGTH_SHORT).show();
									return;
								}
							} catch (ParseException e) {
								Toast.makeText(EditarOSActivity.this, "Data de inicio e fim do serviço devem ser no mesmo dia!", Toast.LENGTH_SHORT).show();
								return;
							}
						}
					}
				}
				// The signer name is required only when the order was signed during this visit.
				if (assinadaAgora) {
					if (StringUtil.isNullOrEmpty(os.getNomeAssinatura())) {
						Toast.makeText(EditarOSActivity.this, "Necessário informar o nome do assinante!", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// Writes the order with the values that the watchers and atualizaResumo put into
				// os, then closes the screen.
				ControladorPedidoVenda.updatePedidoVendaAlterado(EditarOSActivity.this, os);
				finish();
			} else {
				Toast.makeText(EditarOSActivity.this, "Ao menos um pedido deve estar preenchido!", Toast.LENGTH_SHORT).show();
			}
		}
	};
	private TextWatcher observacaoWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Normalises line breaks to CRLF: each "\n" or "\r\n" becomes "\r\n", so "a\nb" is
			// stored as "a\r\nb".
			os.setObsPed1PedidoVenda(edtObservacao.getText().toString().replaceAll("(\r\n|\n)", "\r\n"));
		}
	};
	private TextWatcher nomeAssinaturaWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Copies the name on every edit, so os always holds the current text, including an
			// empty one.
			os.setNomeAssinatura(edtNomeAssinatura.getText().toString());
		}
	};

	private OnClickListener assinarOsOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(EditarOSActivity.this, Assinatura.class);
			Bundle dadosAssinatura = new Bundle();
			// Assinatura receives only the order's Seven id under "OSId"; its outcome comes back
			// through onActivityResult.
			dadosAssinatura.putInt("OSId", os.getPedidoVendaIdSeven());
			intent.putExtras(dadosAssinatura);
			startActivityForResult(intent, EDITAR_OS_ACTIVITY);
		}
	};

	public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets its item, a 1-based position, the item count and whether editing is
			// allowed.
			OSItemFragment osItemFragment = new OSItemFragment();
			Bundle fragmentBundle = new Bundle();
			fragmentBundle.putSerializable("OSItem", (Serializable) oSItens.get(position));
			fragmentBundle.putInt("position", position + 1);
			fragmentBundle.putInt("total", getCount());
			// Editing is enabled only when the status is exactly "NAO"; any other value makes the
			// page read-only.
			fragmentBundle.putBoolean("enabled", os.getBoStatusEviadoPedidoVenda().equals("NAO"));
			osItemFragment.setArguments(fragmentBundle);
			return osItemFragment;
		}

		@Override
		public int getCount() {
			// A null item list yields no pages.
			return oSItens == null ? 0 : oSItens.size();
		}

		@Override
		public float getPageWidth(int position) {
			return 0.93f;
		}
	}

	/**
	 * Recomputes the item count, the total time and the total value from oSItens, and also writes
	 * the value total into os through setVlTotalPedidoVenda.
	 */
	public void atualizaResumo() {
		qtPedidosPreenchidos = 0;
		int qtMinutosGastos = 0, qtHorasGastas;
		Double valorTotal = 0d;
		for (PedidoVendaItemServ pvis : oSItens) {
			qtPedidosPreenchidos++;
			valorTotal += pvis.getVlTotalPedidovendaItemserv();
			try {
				if (pvis.getDtHrInicialPedvendaitserv() != null && pvis.getDtHrFinalPedvendaitserv() != null) {
					// Minutes per item are the millisecond difference divided by 60000 and
					// truncated, so 10:00:00 to 11:35:40 adds 95.
					qtMinutosGastos += (sdfIn.parse(pvis.getDtHrFinalPedvendaitserv()).getTime() - sdfIn.parse(pvis.getDtHrInicialPedvendaitserv()).getTime()) / (60 * 1000L);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				qtMinutosGastos += 0;
			}
		}
		tvTotalServicos.setText(qtPedidosPreenchidos + "");
		// Splits the minute sum into hours and a remainder: 95 minutes shows as 01:35, and 1500
		// shows as 25:00.
		qtHorasGastas = qtMinutosGastos / 60;
		qtMinutosGastos -= (qtHorasGastas * 60);
		tvTempoTotal.setText(String.format(Locale.getDefault(), "%02d:%02d", qtHorasGastas, qtMinutosGastos));
		tvCustoTotal.setText(StringUtil.formataDouble(valorTotal, 2, 2));
		os.setVlTotalPedidoVenda(valorTotal);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the signing request is handled. Result 1 marks the order as signed now, and any
		// other result clears the flag, so cancelling a second signing undoes an earlier one.
		if (requestCode == EDITAR_OS_ACTIVITY) {
			switch (resultCode) {
			case 1:
				assinadaAgora = true;
				break;
			default:
				assinadaAgora = false;
				break;
			}
		}
	}
}
