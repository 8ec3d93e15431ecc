/*
 * Downloads the global parameter records from a web service into the local PARAMGLOBAL table, and
 * reads the first stored row back as a ParamGlobal holding only the company-selection flag and
 * CNPJ_GLOBAL. insereDados is the sync entry point and writes through the caller's database
 * handle, while getParamGlobal opens the shared helper's database on its own.
 * getMsgAtualizaSincronizaDados supplies a display label and getClasseResponsavel names the entity
 * class.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.ParamGlobal;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorParamGlobal implements IControladorInsereDados {

	@Override
	public void insereDados(Context context,SQLiteDatabase database) throws GeralException,FalhaNaConexaoException,InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		String URL = "/SevenMobileWS/resources/paramglobal/listaParamGlobal";
		// The web service result is written through the caller's database handle, so it joins
		// whatever transaction the caller has open.
		ArrayList<ParamGlobal> paramglobal = ControladorDados.getResultadoWS(URL, ParamGlobal.class);
		DBEstrutura.insereDados(context, paramglobal,database);
	}
	
	/**
	 * An empty table yields a ParamGlobal whose fields were never set, while any exception yields
	 * null, so callers must handle both. With several rows, the unordered query makes the choice
	 * of first row unspecified.
	 */
	public ParamGlobal getParamGlobal(Context context){
		ParamGlobal paramGlobal = new ParamGlobal();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.query("PARAMGLOBAL", new String[] { "BO_UTILIZA_SELECAO_EMPRESA_MOB", "CNPJ_GLOBAL" }, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				paramGlobal.setBoUtilizaSelecaoEmpresaMob(cursor.getString(cursor.getColumnIndex("BO_UTILIZA_SELECAO_EMPRESA_MOB")));
				paramGlobal.setCnpjGlobal(cursor.getString(cursor.getColumnIndex("CNPJ_GLOBAL")));
			}
		}catch (Exception e){
			paramGlobal = null;
			e.printStackTrace();
		}
		finally {
			if (cursor != null) {cursor.close();}
		}
		return paramGlobal;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Par\u00e2metros Globais";
	}
	
	@Override
	public Class<?> getClasseResponsavel() {
		return ParamGlobal.class;
	}
}
