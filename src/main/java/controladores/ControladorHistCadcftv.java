/*
 * Downloads the current seller's customer history records into HIST_CADCFTV and lists one
 * customer's entries, highest id first. insereDados follows the same fetch-then-insert path as the
 * other controllers, putting the seller id from App.vendedor in the URL. atualizaDados has an
 * empty body, so the update phase of a sync changes nothing for this entity. getHistoricos opens
 * its own database and returns null on any error.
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

import entidades.HistCadcftv;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

public class ControladorHistCadcftv implements IControladorInsereDados, IControladorAtualizaDados {

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Histórico do Cliente";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return HistCadcftv.class;
	}

	/**
	 * Does no work, and logmobileidOld is ignored.
	 */
	@Override
	public void atualizaDados(Context context, SQLiteDatabase db,
			int logmobileidOld) throws GeralException,
			FalhaNaConexaoException, InsereDadosException,
			OutOfMemoryErrorException, EnderecoInvalidoException {
		
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/histcadcftv/listaHistcadcftv/" + App.vendedor.getVendedorId();
		ArrayList<?> historicos = ControladorDados.getResultadoWS(URL, HistCadcftv.class);
		DBEstrutura.insereDados(context, historicos, db);
	}
	
	
	public ArrayList<HistCadcftv> getHistoricos(Context context, int cadCftvId){
		Cursor cursor = null;
		ArrayList<HistCadcftv> historicos = new ArrayList<HistCadcftv>();
		
		// cadCftvId is an int concatenated straight into the SQL text; 45 yields "WHERE
		// HIST_CADCFTV.CADCFTVID = 45".
		String sql = 	"SELECT " +
							"  HIST_CADCFTV.HISTCADCFTVID, " +
							"  HIST_CADCFTV.CADCFTVID, " +
							"  HIST_CADCFTV.DESC_CADCFTV, " +
							"  HIST_CADCFTV.DT_HIST_CADCFTV, " +
							"  HIST_CADCFTV.NOME_USUARIO " +
						"FROM " +
							"  HIST_CADCFTV " +
						"WHERE " +
							"  HIST_CADCFTV.CADCFTVID = " + cadCftvId + " " +
						"ORDER BY HIST_CADCFTV.HISTCADCFTVID DESC ";
		try
		{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sql, null);
			
			while(cursor.moveToNext()){
				HistCadcftv historico = new HistCadcftv();
				historico.setHistCadcftvid(cursor.getInt(cursor.getColumnIndex("HISTCADCFTVID")));
				historico.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				historico.setDescCadcftv(cursor.getString(cursor.getColumnIndex("DESC_CADCFTV")));
				// The date text is parsed with DataHora.formataDataToDate; an exception on any row
				// discards the whole list and null is returned.
				historico.setDtHistCadcftv(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DT_HIST_CADCFTV"))));
				historico.setNomeUsuario(cursor.getString(cursor.getColumnIndex("NOME_USUARIO")));
				
				historicos.add(historico);
			}
			
			// A customer with no history gets an empty list, while null means an error occurred.
			return historicos;			
		}catch (Exception e) {
			e.printStackTrace();
		}finally
		{
			if(cursor != null)
				cursor.close();
		}
		return null;
	}

}
