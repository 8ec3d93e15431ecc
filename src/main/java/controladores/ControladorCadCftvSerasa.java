/*
 * Keeps the local CADCFTV_SERASA table in step with the web service and reads its rows back for
 * one record. insereDados downloads the entries for the current seller and hands them to
 * DBEstrutura for writing into banco, so App.vendedor must be set before it runs. getSerasas later
 * queries that table by CADCFTVID and maps each row into a CadCftvSerasa.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvSerasa;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

public class ControladorCadCftvSerasa implements IControladorInsereDados, IControladorAtualizaDados {

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Serasa";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return CadCftvSerasa.class;
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase banco, int logMobileIdOld) throws GeralException,
			FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase banco) throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		// The seller id from App.vendedor is appended as the last path segment, so only that
		// seller's entries are downloaded.
		String URL = "/SevenMobileWS/resources/cadcftvserasa/listaCadCftvSerasa/" + App.vendedor.getVendedorId();
		
		ArrayList<CadCftvSerasa> serasas = ControladorDados.getResultadoWS(URL, CadCftvSerasa.class);
		
		DBEstrutura.insereDados(context, serasas, banco);
	}

	public ArrayList<CadCftvSerasa> getSerasas(Context context, int cadCftvId) {
		ArrayList<CadCftvSerasa> serasas;
		Cursor cursor = null;

		// The descending ORDER BY returns rows with the highest CADCFTVSERASAID first.
		String sql = "SELECT " +
						"  CADCFTV_SERASA.CADCFTVSERASAID, " +
						"  CADCFTV_SERASA.CADCFTVID, " + 
						"  CADCFTV_SERASA.HISTORICO_CADCFTVSERASA, " +
						"  CADCFTV_SERASA.DATA_CADCFTVSERASA, " + 
						"  CADCFTV_SERASA.NOME_USUARIO " + 
						"FROM " +
						"  CADCFTV_SERASA " + 
						"WHERE " + 
						"  CADCFTV_SERASA.CADCFTVID = " + cadCftvId + " " + 
						"ORDER BY CADCFTV_SERASA.CADCFTVSERASAID DESC ";
		
		try {
			SQLiteDatabase banco = DBHelper.getInstacia(context).getWritableDatabase();
			serasas = new ArrayList<CadCftvSerasa>();
			
			cursor = banco.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				
				CadCftvSerasa serasa = new CadCftvSerasa();
				
				serasa.setCadCftvSerasaId(cursor.getInt(cursor.getColumnIndex("CADCFTVSERASAID")));
				serasa.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				serasa.setHistoricoCadcftvSerasa(cursor.getString(cursor.getColumnIndex("HISTORICO_CADCFTVSERASA")));
				serasa.setDataCadCftvSerasa(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_CADCFTVSERASA"))));
				serasa.setNomeUsuario(cursor.getString(cursor.getColumnIndex("NOME_USUARIO")));
				
				serasas.add(serasa);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure discards the rows already read and returns null, so callers must handle
			// null as well as the empty list they get when no rows match.
			return null;
		} finally {
			// The cursor is closed in every outcome, including the early null return.
			if (cursor != null)
				cursor.close();
		}
		return serasas;
		
	}

}
