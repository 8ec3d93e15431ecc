/*
 * Downloads the seller's freight price table rows from the web service and stores them in the
 * local SQLite database, as one step of the IControladorInsereDados sync. insereDados builds the
 * path from App.vendedor, ControladorDados.getResultadoWS maps the response to TabelaPrecoFrete,
 * and DBEstrutura.insereDados writes the list. The other two methods give the sync its label and
 * entity class.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.TabelaPrecoFrete;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoFrete implements IControladorInsereDados{

	public ControladorTabelaPrecoFrete()
	{
		super();
	}
	
	@Override
	public void insereDados(Context context, SQLiteDatabase database)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		// The path is the seller id followed by a fixed 0 segment, the same shape the other price
		// table controllers use.
		String URL = "/SevenMobileWS/resources/tabelaprecofrete/listaTabelaPrecoFrete/"+App.vendedor.getVendedorId()+"/"+0;
		
		ArrayList<?> tabelaPrecoFretes = ControladorDados.getResultadoWS(URL,
				TabelaPrecoFrete.class);
		DBEstrutura.insereDados(context, tabelaPrecoFretes, database);

	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço (Frete)";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoFrete.class;
	}

	
}
