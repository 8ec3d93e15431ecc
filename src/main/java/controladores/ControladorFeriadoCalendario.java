/*
 * Loads holiday calendar entries from the web service into the FERIADO_CALENDARIO table and reads
 * them back as FeriadoCalendario objects. insereDados fetches the full list, with no user filter,
 * and passes it with the caller's database to DBEstrutura; getFeriadoCalendarios later reads every
 * stored row and converts the date column with DataHora.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.FeriadoCalendario;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

public class ControladorFeriadoCalendario implements IControladorInsereDados {

	public ControladorFeriadoCalendario() {
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		final String URL = "/SevenMobileWS/resources/feriadocalendario/listaFeriadoCalendario";
		ArrayList<?> lista = ControladorDados.getResultadoWS(URL,
				FeriadoCalendario.class);

		DBEstrutura.insereDados(context, lista, db);
	}

	public ArrayList<FeriadoCalendario> getFeriadoCalendarios(Context context) {
		ArrayList<FeriadoCalendario> feriados = new ArrayList<FeriadoCalendario>();
		Cursor cursor = null;

		try {
			DBHelper dbHelper = DBHelper.getInstacia(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			cursor = db.query("FERIADO_CALENDARIO", new String[] {
					"FERIADOCALENDARIOID", "DATA_FERIADO", "CALENDARIOID" },
					null, null, null, null, null);

			while (cursor.moveToNext()) {
				FeriadoCalendario feriado = new FeriadoCalendario();
				feriado.setFeriadoCalendarioId(cursor.getInt(cursor
						.getColumnIndex("FERIADOCALENDARIOID")));
				// DATA_FERIADO is stored as text and converted by DataHora.formataDataToDate, so
				// stored values must be in the form that method parses.
				feriado.setDataFeriado(DataHora.formataDataToDate(cursor
						.getString(cursor.getColumnIndex("DATA_FERIADO"))));
				feriado.setCalendarioId(cursor.getInt(cursor
						.getColumnIndex("CALENDARIOID")));

				feriados.add(feriado);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// On any error the rows read so far are dropped and an empty list is returned, so
			// callers cannot tell a failure from a calendar with no holidays.
			feriados = new ArrayList<FeriadoCalendario>();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return feriados;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Calendário";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return FeriadoCalendario.class;
	}

}
