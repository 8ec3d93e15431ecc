/*
 * Loads Cnae rows into SQLite from the list returned for the listaCnae resource path, and reads
 * one back by CNAEID through a bound parameter. atualizaDados has an empty body, so only
 * insereDados fills the table.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Cnae;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorCnae implements IControladorInsereDados, IControladorAtualizaDados {

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Cnae";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return Cnae.class;
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase db,
			int logMobileIdOld) throws GeralException,
			FalhaNaConexaoException, InsereDadosException,
			OutOfMemoryErrorException, EnderecoInvalidoException {
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {

		String URL = "/SevenMobileWS/resources/cnae/listaCnae";
		ArrayList<Cnae> cnaes = (ArrayList<Cnae>) ControladorDados
				.getResultadoWS(URL, Cnae.class);

		DBEstrutura.insereDados(context, cnaes, db);

	}

	/**
	 * Returns null both when no row matches and when the query throws. A filled Cnae is returned
	 * only if at least one row matched.
	 */
	public Cnae getCnae(Context context, Integer cnaeId) {

		Cnae cnae = null;

		String sql = "SELECT "
				+ " CNAE.CNAEID, "
				+ " CNAE.CNAE_CODIGO, "
				+ " CNAE.CNAE_DESCRICAO, "
				+ " CNAE.CNAE_ALIQUOTA "
				+ "FROM "
				+ " CNAE"
				+ " WHERE "
				+ " CNAE.CNAEID = ? ";

		Cursor cursor = null;
		try {

			SQLiteDatabase db = DBHelper
					.getInstacia(context).getWritableDatabase();
			// The id travels as a bound argument, not as SQL text. A null cnaeId is bound as the
			// string "null".
			cursor = db.rawQuery(sql, new String[] { cnaeId + "" });
			// A while loop is used, so with several matches each row builds a new Cnae and the
			// last one wins.
			while (cursor.moveToNext()) {

				cnae = new Cnae();
				cnae.setId(cursor.getInt(cursor.getColumnIndex("CNAEID")));
				cnae.setCod(cursor.getInt(cursor
						.getColumnIndex("CNAE_CODIGO")));
				cnae.setDescricao(cursor.getString(cursor
						.getColumnIndex("CNAE_DESCRICAO")));
				cnae.setAliquota(cursor.getDouble(cursor
						.getColumnIndex("CNAE_ALIQUOTA")));
			}
			return cnae;
		} catch (Exception ex) {
			ex.printStackTrace();
			// After an exception, execution falls through to the final return with cnae set to
			// null.
			cnae = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cnae;
	}
}
