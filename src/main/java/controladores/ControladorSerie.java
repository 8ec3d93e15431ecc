/*
 * Keeps the SERIENOTAFISCAL series in step with the server and reads them back. insereDados
 * fetches the series list from a web service path and stores it through DBEstrutura in the
 * database handle the caller passes. getSeries and getSerie instead open their own database
 * through DBHelper and map rows into Serie objects. Both read methods close the cursor in finally
 * and return null after printing the stack trace when anything throws.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.Login;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Serie;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.List;

import util.ControladorDados;

public class ControladorSerie implements IControladorInsereDados,
										 IControladorAtualizaDados {

	@Override
	public String getMsgAtualizaSincronizaDados() {
		// Fixed text given to the sync process for this entity; getClasseResponsavel names the
		// entity class it pairs with.
		return "Serie";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return Serie.class;
	}

	@Override
	public void atualizaDados(Context c, SQLiteDatabase db, int ultimoIdExecutado) throws GeralException,
	FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException { }

	@Override
	public void insereDados(Context c, SQLiteDatabase db) throws GeralException,
	FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// Only a relative path is built here, and getResultadoWS receives it unchanged.
		String URL = "/SevenMobileWS/resources/serie/listaSerie/";
		ArrayList<Serie> series = ControladorDados.getResultadoWS(URL, Serie.class); 
		// Rows are written through the db the caller supplied, so the caller owns that handle.
		DBEstrutura.insereDados(c, series, db);
	}
	
	/**
	 * Lists the series of the logged-in branch, taken from Login.filial, which must be set before
	 * the call. Returns an empty list when no row matches and null when the query or the mapping
	 * fails.
	 */
	public List<Serie> getSeries(Context context){
		List<Serie> series = new ArrayList<Serie>();
		
		String sql = " SELECT  "+
					 " SERIENOTAFISCAL.SERIENOTAFISCALID,  "+
					 " SERIENOTAFISCAL.FILIALID,  "+
					 " SERIENOTAFISCAL.DS_SERIENOTAFISCAL,  "+
					 " SERIENOTAFISCAL.NM_SERIENOTAFISCAL,  "+
					 " SERIENOTAFISCAL.SITUACAOTRIBUTARIAID_PADRAO "+
					 " FROM  SERIENOTAFISCAL"+
					 " WHERE  "+
					 " SERIENOTAFISCAL.FILIALID = ? ";
		
		SQLiteDatabase db;
		Cursor cursor = null;
		
		try {
			db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sql, new String[]{ Login.filial.getFilialId()+"" });
			while(cursor.moveToNext()){
				Serie serie = new Serie();
				// Columns are found by name, so the select list and these names must stay in step.
				serie.setFilial(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				serie.setId(cursor.getInt(cursor.getColumnIndex("SERIENOTAFISCALID")));
				serie.setNm(cursor.getString(cursor.getColumnIndex("NM_SERIENOTAFISCAL")));
				serie.setNome(cursor.getString(cursor.getColumnIndex("DS_SERIENOTAFISCAL")));
				serie.setSituacaoTributariaIdPadrao(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAID_PADRAO")));
				series.add(serie);
			}
			
		} catch (Exception e) {
			// Null here means failure, which callers must tell apart from an empty list, which
			// means no match.
			series = null;
			e.printStackTrace();
		} finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return series;
	}

	/**
	 * Reads one series by its id and returns null when no row matches or on failure. If several
	 * rows matched, each pass replaces serie, so the last row wins.
	 */
	public Serie getSerie(Context context, Integer serieid) {
		Serie serie = null;
		
		String sql = " SELECT  "+
					 " SERIENOTAFISCAL.SERIENOTAFISCALID,  "+
					 " SERIENOTAFISCAL.FILIALID,  "+
					 " SERIENOTAFISCAL.DS_SERIENOTAFISCAL,  "+
					 " SERIENOTAFISCAL.NM_SERIENOTAFISCAL,  "+
					 " SERIENOTAFISCAL.SITUACAOTRIBUTARIAID_PADRAO "+
					 " FROM  SERIENOTAFISCAL"+
					 " WHERE  "+
					 " SERIENOTAFISCAL.SERIENOTAFISCALID = ? ";
		
		SQLiteDatabase db;
		Cursor cursor = null;
		
		try {
			db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sql, new String[]{ serieid+"" });
			
			while(cursor.moveToNext()){
				serie = new Serie();
				serie.setFilial(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				serie.setId(cursor.getInt(cursor.getColumnIndex("SERIENOTAFISCALID")));
				serie.setNm(cursor.getString(cursor.getColumnIndex("NM_SERIENOTAFISCAL")));
				serie.setNome(cursor.getString(cursor.getColumnIndex("DS_SERIENOTAFISCAL")));
				serie.setSituacaoTributariaIdPadrao(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAID_PADRAO")));
			}
			
		} catch (Exception e) {
			serie = null;
			e.printStackTrace();
		} finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return serie;
	}

}
