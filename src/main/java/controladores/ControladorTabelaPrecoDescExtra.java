/*
 * Downloads the seller's extra-discount price table rows from the web service and stores them in
 * the local SQLite database, as one step of the IControladorInsereDados sync. insereDados builds
 * the path from App.vendedor, ControladorDados.getResultadoWS maps the response to
 * TabelaPrecoDescExtra, and DBEstrutura.insereDados writes the list. The label and class methods
 * describe the step to the sync.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.TabelaPrecoDescExtra;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoDescExtra implements
		IControladorInsereDados {

	public ControladorTabelaPrecoDescExtra() {
		super();
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase database)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/tabelaprecodescextra/listaTabelaPrecoDescExtra/"
				+ App.vendedor.getVendedorId() + "/" + 0;

		ArrayList<?> tabelaPrecoDescExtras = ControladorDados.getResultadoWS(
				URL, TabelaPrecoDescExtra.class);
		DBEstrutura.insereDados(context, tabelaPrecoDescExtras, database);

	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		// This label is the same text returned by the desc-commission and product-discount
		// controllers, so these steps show the same progress message.
		return "Tabela de Preço (Descontos)";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoDescExtra.class;
	}

}
