package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.Projeto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

/**
 * Loads every project in a single request, with no paging. It does not implement
 * IControladorAtualizaDados, so projects get no incremental update from this class.
 */
public class ControladorProjeto implements IControladorInsereDados{
	
	/**
	* Insere dados de Projeto no sqlite
	*/
	@Override
	public void insereDados(Context ctx, SQLiteDatabase database) throws GeralException, FalhaNaConexaoException, InsereDadosException,
	OutOfMemoryErrorException, EnderecoInvalidoException {
		
		/** Monta URL para ser pesquisada **/
		String URL = "/SevenMobileWS/resources/projeto/listaProjeto";

		
		/** Faz consulta no WebService **/
		ArrayList<Projeto> projetos = ControladorDados.getResultadoWS(URL, Projeto.class);
		
		/** Insere dados no sqlite **/
		DBEstrutura.insereDados(ctx, projetos, database);
		
	}
	
	/**
	* Retorna msg utilizada em atualizaSincronizaDados quando estiver atualizando Projeto.
	*/
	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Projetos";
	}
	
	/**
	* Retorna classe responsável por buscar insert, update e delete realizados na tabela.
	*/
	@Override
	public Class<?> getClasseResponsavel() {
		return Projeto.class;
	}
}
