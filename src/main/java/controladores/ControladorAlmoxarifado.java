/*
 * Loads and refreshes the local ALMOXARIFADO table from the web service. A full load asks for the
 * list with id 0. An incremental refresh reads change-log entries newer than the given log id and
 * reacts by how many there are. With 1 to 499 entries it deletes each changed row and refetches
 * only the ids that were not deleted. With 500 or more it wipes the table and reloads everything;
 * with none it does nothing.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.Almoxarifado;
import entidades.LogMobile;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.StringUtil;

public class ControladorAlmoxarifado implements IControladorInsereDados, IControladorAtualizaDados {

	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/almoxarifado/listaAlmoxarifado/0";
		ArrayList almoxarifados = ControladorDados.getResultadoWS(URL, Almoxarifado.class);
		DBEstrutura.insereDados(context, almoxarifados, db);
	}
	
	@Override
	public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		ControladorLogMobile controladorLogMobile = new ControladorLogMobile();
		ArrayList<LogMobile> listaLogMobile = controladorLogMobile.getDadosLogMobile(context, Almoxarifado.class, logMobileIdOld);
		
		String almoxarifadoIdSeparadoPorVirgula = "";
		// Below 500 changes, the rows are patched one by one; at 500 or more, the branch below
		// reloads the whole table.
		if ( (listaLogMobile.size() > 0) && (listaLogMobile.size() < 500) ){
			for(int i = 0; i < listaLogMobile.size(); i++){
				int almoxarifadoId = listaLogMobile.get(i).getId();
				// Each logged id is deleted first, so an updated row is replaced rather than
				// duplicated, and a deleted one simply disappears.
				db.delete("ALMOXARIFADO", "ALMOXARIFADOID=?", new String[]{""+almoxarifadoId});
				if (!listaLogMobile.get(i).getOperacao().equals("DELETE")){
					// Only ids whose operation is not "DELETE" are collected, so each of them is
					// fetched again.
					almoxarifadoIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(almoxarifadoIdSeparadoPorVirgula, String.valueOf(almoxarifadoId));
				}
			}
			if (!almoxarifadoIdSeparadoPorVirgula.equals("")){
				String URL = "/SevenMobileWS/resources/almoxarifado/listaAlmoxarifado/"+almoxarifadoIdSeparadoPorVirgula;
				ArrayList almoxarifados = ControladorDados.getResultadoWS(URL, Almoxarifado.class);
				// An empty result prints as "[]", so nothing is inserted when the server returns
				// no rows.
				if (!almoxarifados.toString().equals("[]")){
					DBEstrutura.insereDados(context, almoxarifados, db);
				}	
			}		
		}else if ( (listaLogMobile.size() > 0) ){

			DBEstrutura.excluiRegistrosDaTabela(Almoxarifado.class, context, db);
			insereDados(context, db);

		}
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Almoxarifados";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return Almoxarifado.class;
	}
	
}
