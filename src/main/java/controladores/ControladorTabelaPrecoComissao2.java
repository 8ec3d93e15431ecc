/*
 * Downloads the current seller's commission-2 price table rows from the web service and stores
 * them in the local SQLite database, as one step of the IControladorInsereDados sync. insereDados
 * builds the resource path from App.vendedor, ControladorDados.getResultadoWS fetches and maps the
 * rows to TabelaPrecoComissao2, and DBEstrutura.insereDados writes them through the given
 * database. The other two methods give the progress label and the entity class for the sync.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.TabelaPrecoComissao2;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoComissao2 implements IControladorInsereDados {

	@Override
	public void insereDados(Context context, SQLiteDatabase database)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		// App.vendedor is dereferenced here, so it must be set before the sync runs; the trailing
		// segment is always 0.
		String URL = "/SevenMobileWS/resources/tabelaprecocomissao2/listaTabelaPrecoComissao2/"
				+ App.vendedor.getVendedorId() + "/" + 0;

		ArrayList<?> tabelaPrecoComissoes2 = ControladorDados.getResultadoWS(
				URL, TabelaPrecoComissao2.class);
		DBEstrutura.insereDados(context, tabelaPrecoComissoes2, database);
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço (Comissão 2)";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoComissao2.class;
	}

}
