/*
 * Downloads the current seller's price tables from the web service and writes them into the local
 * database. The same interface also exposes a display label and the entity class for this data.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.TabelaPrecoVendedor;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

/**
 * É responsável por controlar a tabela TabelaPrecoVendedor.
 * 
 *
 */
public class ControladorTabelaPrecoVendedor implements IControladorInsereDados {

	@Override
	public void insereDados(Context context, SQLiteDatabase baseDados) throws GeralException, FalhaNaConexaoException, InsereDadosException,
			OutOfMemoryErrorException, EnderecoInvalidoException {

		// The seller id comes from App.vendedor, so it must be set before this call. The trailing
		// "/0" is always sent unchanged.
		String URL = "/SevenMobileWS/resources/tabelaprecovendedor/listaTabelaPrecoVendedor/" + App.vendedor.getVendedorId() + "/0";
		ArrayList<TabelaPrecoVendedor> tabelaPrecoVendedores = ControladorDados.getResultadoWS(URL, TabelaPrecoVendedor.class);
		// Rows go into the baseDados handed in by the caller instead of a newly opened database.
		DBEstrutura.insereDados(context, tabelaPrecoVendedores, baseDados);
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoVendedor.class;
	}

}
