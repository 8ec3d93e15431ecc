/*
 * Syncs the SITUACAOTRIBUTARIA_IPI table and reads one IPI tax situation back by id. insereDados
 * fetches the list from the web service and stores it through DBEstrutura in the db the caller
 * passes. getSituacaoTributariaIpi opens its own database through DBHelper and closes its cursor
 * in finally, whether or not the query succeeds.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.SituacaoTributariaIpi;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorSituacaoTributariaIpi implements IControladorInsereDados,
														 IControladorAtualizaDados {
	
	@Override
	public void insereDados(Context c, SQLiteDatabase db)  throws GeralException,
	FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/situacaotributariaipi/listaSituacaoTributariaIpi/'-999'";
		
		ArrayList<SituacaoTributariaIpi> situacoesTributariasIpi = ControladorDados.getResultadoWS(URL, SituacaoTributariaIpi.class); 
		// The write runs on the caller's handle rather than one from DBHelper.
		DBEstrutura.insereDados(c, situacoesTributariasIpi, db);
	}

	@Override
	public void atualizaDados(Context c, SQLiteDatabase db, int ultimoIdExecutado) throws GeralException,
	FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException { }

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Situação Tributária Ipi";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return SituacaoTributariaIpi.class;
	}
	
	/**
	 * Copies the id and BO_CREDITA_IPI of the first matching row. When no id matches, the object
	 * comes back with its fields unset. Returns null when the query or the mapping throws.
	 */
	public SituacaoTributariaIpi getSituacaoTributariaIpi(Context context, String situacaoTributariaIpiId){
		
		Cursor cursor = null;
		
		SituacaoTributariaIpi situacaoTributariaIpi = new SituacaoTributariaIpi();
		
		String sql= " SELECT  "+
			 		" SITUACAOTRIBUTARIA_IPI.SITUACAOTRIBUTARIAIPIID, "+
			 		" SITUACAOTRIBUTARIA_IPI.BO_CREDITA_IPI FROM "+
			 		" SITUACAOTRIBUTARIA_IPI WHERE SITUACAOTRIBUTARIA_IPI.SITUACAOTRIBUTARIAIPIID = ?"; 
			 		 
 		try {
			 SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			 // The id is concatenated with "", so a null id is sent as the text "null".
			 cursor = db.rawQuery(sql, new String[]{ situacaoTributariaIpiId+"" });
			 if(cursor.moveToNext()){
				 situacaoTributariaIpi.setSituacaoTributariaIpiId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAIPIID")));
				 situacaoTributariaIpi.setBoCreditaIpi(cursor.getString(cursor.getColumnIndex("BO_CREDITA_IPI"))); 
			 }
		} catch (Exception e) {
			 e.printStackTrace();
			 return null;
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return situacaoTributariaIpi;
	}
}
