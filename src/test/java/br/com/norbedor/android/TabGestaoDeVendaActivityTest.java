/*
 * Checks the sales-goal tab against figures the test works out for the current month. It counts
 * the weekdays in the month and those from today on, minus one holiday stored as a
 * FeriadoCalendario. From a monthly goal of 10000, with 4000 realized and 1000 billed, it derives
 * the daily targets the screen must show.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import entidades.FeriadoCalendario;
import entidades.GestaoDeVendas;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class TabGestaoDeVendaActivityTest {

	@Test
	public void metaDoDiaReparteOQueFaltaPelosDiasUteisRestantesSemOsFeriados() throws Exception {
		SQLiteDatabase db = DadosConsultas.bancoNovo();
		LocalDate hoje = LocalDate.now();
		int uteisNoMes = 0, uteisRestantes = 0;
		LocalDate feriado = null;
		// Walks every day of the current month and counts Monday-to-Friday days, plus those that
		// are not before today; feriado ends as the last such day.
		for (LocalDate d = hoje.withDayOfMonth(1); d.getMonth() == hoje.getMonth(); d = d.plusDays(1)) {
			if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
				uteisNoMes++;
				if (!d.isBefore(hoje)) uteisRestantes++;
				// The holiday: the last working day of the month.
				feriado = d;
			}
		}
		// The holiday removes one working day from the month, and from the remaining ones only if
		// it is today or later; a month with 22 weekdays gives 21.
		uteisNoMes--;
		if (!feriado.isBefore(hoje)) uteisRestantes--;

		GestaoDeVendas gestao = new GestaoDeVendas();
		gestao.setCadCftvId(1);
		gestao.setMetaDeVendasDoMes(10000d);
		gestao.setValorRealizado(4000d);
		gestao.setValorFaturado(1000d);
		FeriadoCalendario fc = new FeriadoCalendario();
		fc.setFeriadoCalendarioId(1);
		fc.setCalendarioId(1);
		// Stored as local midnight of the holiday, with the system default zone.
		fc.setDataFeriado(Date.from(feriado.atStartOfDay(ZoneId.systemDefault()).toInstant()));
		DadosConsultas.insere(db, gestao, fc);

		TabGestaoDeVendaActivity tela = Robolectric.buildActivity(TabGestaoDeVendaActivity.class).setup().get();

		assertEquals(uteisNoMes + "", texto(tela, R.id.tvDiasUteisNoMesGestaoVendas));
		assertEquals(uteisRestantes + "", texto(tela, R.id.tvDiasUteisRestanteGestaoVendas));
		// The daily goal is what remains spread over the remaining days: 10000 - 4000 = 6000, so
		// with 6 days left it is 1000; zero days left gives 0 instead of a division by zero.
		double metaDoDia = uteisRestantes == 0 ? 0 : 6000d / uteisRestantes;
		// The billed target uses 10000 - 1000 = 9000 over the same days, so 6 days left give 1500.
		double metaFaturado = uteisRestantes == 0 ? 0 : 9000d / uteisRestantes;
		assertEquals(StringUtil.getValorFormatado(metaDoDia, 2, 2), texto(tela, R.id.tvMetaDoDiaGestaoVendas));
		assertEquals(StringUtil.getValorFormatado(metaFaturado, 2, 2), texto(tela, R.id.tvMetaFaturadoDoDiaGestaoVendas));
		// Formatted with a dot for thousands and a comma for decimals.
		assertEquals("10.000,00", texto(tela, R.id.tvMetaDeVendasDoMesGestaoVendas));
	}

	private static String texto(TabGestaoDeVendaActivity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}
}
