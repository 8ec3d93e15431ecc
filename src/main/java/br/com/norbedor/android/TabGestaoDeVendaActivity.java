/*
 * Shows a sales-management summary. It loads one GestaoDeVendas record through
 * ControladorGestaoDeVendas and counts working days of the current month around today, skipping
 * the calendar's holidays. From these it derives the daily target still needed for orders and for
 * invoiced sales, and writes everything as text into the tab_gestao_de_venda layout. All work
 * happens once in onCreate, views first and then data, so the figures are not recomputed while the
 * screen stays open.
 */
package br.com.norbedor.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import controladores.ControladorFeriadoCalendario;
import controladores.ControladorGestaoDeVendas;

import entidades.FeriadoCalendario;
import entidades.GestaoDeVendas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import util.DataHora;
import util.StringUtil;

public class TabGestaoDeVendaActivity extends Activity {
	
	private TextView tvDataAtual, tvDiasUteisNoMes, tvDiasUteisRestante, tvDiasUteisAteHoje, tvNumeroDeClientesNaBase, 
	tvNumeroDeClientesComFaturamentoNoPeriodo, tvPcClientesComFaturamentoNoPeriodo, tvValorPotencialDoVendedor,
	tvValorRealizado, tvPcRealizado, tvMetaDeVendasDoMes, tvMetaDoDia,
	tvValorFaturado, tvPcFaturado, tvMetaDoDiaFaturado;
	
	private ControladorGestaoDeVendas controladorGestaoDeVendas = new ControladorGestaoDeVendas();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_gestao_de_venda);
		// Views must be looked up before atribuiDadosAosCampos sets their text.
		this.instanciaCampos();
		atribuiDadosAosCampos();
	}

	private void atribuiDadosAosCampos() {
		GestaoDeVendas gestaoDeVendas = controladorGestaoDeVendas.getGestaoDeVendas(this);
		// Both daily targets start at zero and keep that value unless the guard below computes
		// them.
		Double metaDoDia = 0.0;
		Double metaDoDiaFaturado = 0.0;
		
		// DATA ATUAL -------------------------------------------------------------------------------
		
		Calendar calendar = new GregorianCalendar();
		// Hour, minute and second are zeroed so the boundary dates fall at the start of their day;
		// milliseconds are left as they were.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// One calendar is reused three times: it is set to day 1, then to the month's last day (28
		// to 31), then to today, and each position is read out as a Date in between.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		Date primeiroDiaDoMes = calendar.getTime();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		Date ultimoDiaDoMes = calendar.getTime();
		// Holidays are reduced to plain dates because DataHora.getQuantidadeDeDiasUteis takes a
		// list of Date.
		ArrayList<FeriadoCalendario> feriados = new ControladorFeriadoCalendario().getFeriadoCalendarios(this);
		ArrayList<Date> feriadosDate = new ArrayList<Date>();
		for(FeriadoCalendario feriadoCalendario : feriados){
			feriadosDate.add(feriadoCalendario.getDataFeriado());
		}
		int diasUteisNoMes = DataHora.getQuantidadeDeDiasUteis(primeiroDiaDoMes, ultimoDiaDoMes, feriadosDate);
		// Puts today's day of month on the zeroed calendar, so diaDeHoje is today at the start of
		// the day, consistent with the other two boundaries.
		calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		Date diaDeHoje = calendar.getTime();
		int diasUteisRestante = DataHora.getQuantidadeDeDiasUteis(diaDeHoje, ultimoDiaDoMes, feriadosDate);
		int diasUteisAteHoje = DataHora.getQuantidadeDeDiasUteis(primeiroDiaDoMes, diaDeHoje, feriadosDate);
		
		// METAS DIARIAS ----------------------------------------------------------------------------
		
		if (gestaoDeVendas.getMetaDeVendasDoMes() != 0 && diasUteisRestante != 0) {
			metaDoDia = (gestaoDeVendas.getMetaDeVendasDoMes() - gestaoDeVendas.getValorRealizado()) / diasUteisRestante;
			metaDoDiaFaturado = (gestaoDeVendas.getMetaDeVendasDoMes() - gestaoDeVendas.getValorFaturado()) / diasUteisRestante;
		}
		
		tvDataAtual.setText(DataHora.getData());
		// Numbers are concatenated with an empty string because TextView.setText(int) would treat
		// an int as a string resource id.
		tvDiasUteisNoMes.setText(diasUteisNoMes + "");
		tvDiasUteisRestante.setText(diasUteisRestante + "");
		tvDiasUteisAteHoje.setText(diasUteisAteHoje + "");
		// Every money value and percentage goes through StringUtil.getValorFormatado with the same
		// 2, 2 arguments, so all figures share one format.
		tvValorPotencialDoVendedor.setText(StringUtil.getValorFormatado(gestaoDeVendas.getValorPotencialDoVendedor(), 2, 2));
		tvMetaDeVendasDoMes.setText(StringUtil.getValorFormatado(gestaoDeVendas.getMetaDeVendasDoMes(), 2, 2));
		tvMetaDoDia.setText(StringUtil.getValorFormatado(metaDoDia, 2, 2));
		tvValorRealizado.setText(StringUtil.getValorFormatado(gestaoDeVendas.getValorRealizado(), 2, 2));
		tvPcRealizado.setText(StringUtil.getValorFormatado(gestaoDeVendas.getPercentualRealizado(), 2, 2));
		tvMetaDoDiaFaturado.setText(StringUtil.getValorFormatado(metaDoDiaFaturado, 2, 2));
		tvValorFaturado.setText(StringUtil.getValorFormatado(gestaoDeVendas.getValorFaturado(), 2, 2));
		tvPcFaturado.setText(StringUtil.getValorFormatado(gestaoDeVendas.getPercentualFaturado(), 2, 2));
		tvNumeroDeClientesNaBase.setText("" + gestaoDeVendas.getNumeroDeClientesNaBase());
		tvNumeroDeClientesComFaturamentoNoPeriodo.setText("" + gestaoDeVendas.getNumeroDeClientesComFaturamento());
		tvPcClientesComFaturamentoNoPeriodo.setText(StringUtil.getValorFormatado(gestaoDeVendas.getPercentualDeClientesComFaturamento(), 2, 2));
	}
	
	/**
	 * Each TextView must exist under its id in tab_gestao_de_venda; some ids differ in order from
	 * the field names, as the invoiced daily target uses tvMetaFaturadoDoDiaGestaoVendas.
	 */
	private void instanciaCampos(){
		tvDataAtual = (TextView) findViewById(R.id.tvDataAtualGestaoVendas);
		tvDiasUteisNoMes = (TextView) findViewById(R.id.tvDiasUteisNoMesGestaoVendas);
		tvDiasUteisAteHoje = (TextView) findViewById(R.id.tvDiasUteisAteHojeGestaoVendas);
		tvDiasUteisRestante = (TextView) findViewById(R.id.tvDiasUteisRestanteGestaoVendas);
		tvNumeroDeClientesNaBase = (TextView) findViewById(R.id.tvNumeroClientesNaBaseGestaoVendas);
		tvNumeroDeClientesComFaturamentoNoPeriodo = (TextView) findViewById(R.id.tvNumeroClientesComFaturamentoNoPeriodoGestaoVendas);
		tvPcClientesComFaturamentoNoPeriodo = (TextView) findViewById(R.id.tvPcClientesComFaturamentoNoPeriodoGestaoVendas);
		tvValorPotencialDoVendedor = (TextView) findViewById(R.id.tvValorPotencialDoVendedorGestaoVendas);
		tvValorRealizado = (TextView) findViewById(R.id.tvValorRealizadoGestaoVendas);
		tvPcRealizado = (TextView) findViewById(R.id.tvPcRealizadoGestaoVendas);
		tvMetaDeVendasDoMes = (TextView) findViewById(R.id.tvMetaDeVendasDoMesGestaoVendas);
		tvMetaDoDia = (TextView) findViewById(R.id.tvMetaDoDiaGestaoVendas);
		tvValorFaturado = (TextView) findViewById(R.id.tvValorFaturadoGestaoVendas);
		tvPcFaturado = (TextView) findViewById(R.id.tvPcFaturadoGestaoVendas);
		tvMetaDoDiaFaturado = (TextView) findViewById(R.id.tvMetaFaturadoDoDiaGestaoVendas);
	}

}
