/*
 * Downloads warehouse-product rows for the current user and seller in pages and inserts each page
 * into the local database. Each full page of 2000 rows triggers a recursive call that resumes
 * after a key built from the last row. It has no incremental refresh.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.AlmoxarifadoProduto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorAlmoxarifadoProduto implements IControladorInsereDados, IControladorAtualizaDados {

	/**
	 * Resume key sent as the last path segment. It is not reset after a load, so a second load on
	 * the same instance starts after the last key reached.
	 */
	private int almoxarifadoProdutoIdInicial = 0;
	
	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Almoxarifado Produtos";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return AlmoxarifadoProduto.class;
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		//Aqui não vai ter log mobile
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {

		String URL = "/SevenMobileWS/resources/almoxarifadoproduto/listaAlmoxarifadoProduto/" + App.usuario.getUsuarioId() + "/" + App.vendedor.getVendedorId() + "/" + String.valueOf(almoxarifadoProdutoIdInicial);
		ArrayList almoxarifadoProduto = ControladorDados.getResultadoWS(URL, AlmoxarifadoProduto.class);
		DBEstrutura.insereDados(context, almoxarifadoProduto, db);		
		
		// A page of exactly 2000 rows is taken to mean more may follow. A shorter page ends the
		// recursion.
		if (almoxarifadoProduto.size() == 2000) {
			// Packs the last row's ids into one number. For example, almoxarifadoId 3 and
			// produtoId 42 give 3 × 100000 + 42 = 300042.
			almoxarifadoProdutoIdInicial = (100000 * ((AlmoxarifadoProduto)almoxarifadoProduto.get(1999)).getAlmoxarifadoId()) + ((AlmoxarifadoProduto)almoxarifadoProduto.get(1999)).getProdutoId();
			insereDados(context, db);
		} 

	}
	
}
