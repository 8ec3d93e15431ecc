/*
 * Downloads the price-table-to-branch links for the current seller from the web service and stores
 * them in the local SQLite database, as one step of the IControladorInsereDados sync. insereDados
 * builds the path, ControladorDados.getResultadoWS maps the rows to TabelaPrecoFilial, and
 * DBEstrutura.insereDados writes them. The other methods supply the progress label and the entity
 * class.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.TabelaPrecoFilial;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoFilial implements IControladorInsereDados {

	public ControladorTabelaPrecoFilial() {
		super();
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase database)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		// Unlike the sibling controllers, this path ends at the seller id, with no trailing 0
		// segment; App.vendedor must already be set.
		String URL = "/SevenMobileWS/resources/tabelaprecofilial/listaTabelaPrecoFilial/"
				+ App.vendedor.getVendedorId();

		ArrayList<?> tabelaPrecoFiliais = ControladorDados.getResultadoWS(URL,
				TabelaPrecoFilial.class);
		DBEstrutura.insereDados(context, tabelaPrecoFiliais, database);

	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoFilial.class;
	}

}
