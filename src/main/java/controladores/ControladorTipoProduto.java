/*
 * Keeps the local TIPOPRODUTO table in step with the web service. insereDados loads every product
 * type from the path ending in /0. atualizaDados applies change-log entries from
 * ControladorLogMobile: it deletes and refetches single rows for small batches and rebuilds the
 * table when 500 or more entries arrive. getMsgAtualizaSincronizaDados and getClasseResponsavel
 * supply the label and entity class that the two interfaces require.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.LogMobile;
import entidades.TipoProduto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.StringUtil;

public class ControladorTipoProduto implements IControladorInsereDados, IControladorAtualizaDados {
	
	@Override
	public void insereDados(Context context, SQLiteDatabase dataBase) throws GeralException, 
					FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {

		String URL = "/SevenMobileWS/resources/tipoproduto/listaTipoProduto/0";
		ArrayList tipoProdutos = ControladorDados.getResultadoWS(URL, TipoProduto.class);
		DBEstrutura.insereDados(context, tipoProdutos, dataBase);
	}
	
	@Override
	public void atualizaDados(Context context, SQLiteDatabase dataBase, int logMobileIdOld) throws GeralException, 
			FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {

		ControladorLogMobile controladorLogMobile = new ControladorLogMobile();
		
		ArrayList<LogMobile> listaLogMobile = controladorLogMobile.getDadosLogMobile(context, TipoProduto.class, logMobileIdOld);
		String tipoProdutoIdSeparadoPorVirgula = "";
		
		// Fewer than 500 entries are patched one at a time, and an empty log leaves the table
		// untouched.
		if(listaLogMobile.size() > 0 && listaLogMobile.size() < 500 ) {
			
			for(int i = 0; i < listaLogMobile.size(); i++) {
				
				int tipoProdutoId = listaLogMobile.get(i).getId();
				// Each logged id is removed first, so an updated row is replaced by its refetched
				// copy rather than duplicated.
				dataBase.delete("TIPOPRODUTO", "TIPOPRODUTOID=?", new String[]{""+tipoProdutoId});
				
				// DELETE entries stop here, and all other operations add their id to the
				// comma-separated refetch list.
				if(!listaLogMobile.get(i).getOperacao().equals("DELETE")) {
					tipoProdutoIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(tipoProdutoIdSeparadoPorVirgula, String.valueOf(tipoProdutoId));
				}
			}
			
			if(!tipoProdutoIdSeparadoPorVirgula.equals("")) {
				String URL = "/SevenMobileWS/resources/tipoproduto/listaTipoProduto/" + tipoProdutoIdSeparadoPorVirgula;
				
				ArrayList tipoProdutos = ControladorDados.getResultadoWS(URL, TipoProduto.class);
				
				// An empty service reply prints as "[]", and nothing is inserted for it.
				if(!tipoProdutos.toString().equals("[]")) {
					DBEstrutura.insereDados(context, tipoProdutos, dataBase);
				}
			}
		} else if(listaLogMobile.size() > 0) {
			// For large batches every row is dropped, and insereDados reloads the full list.
			DBEstrutura.excluiRegistrosDaTabela(TipoProduto.class, context, dataBase);
			insereDados(context, dataBase);
		}
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tipo de Produto";
	}
	
	@Override
	public Class<?> getClasseResponsavel() {
		return TipoProduto.class;
	}
	
}
