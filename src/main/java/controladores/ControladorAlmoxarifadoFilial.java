/*
 * Fetches the warehouse-branch links for the logged-in user from the web service and inserts them
 * into the local database in one pass.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.AlmoxarifadoFilial;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorAlmoxarifadoFilial implements IControladorInsereDados {

	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// Uses App.usuario, so a user must already be loaded. The two trailing zeros are fixed
		// path segments.
		ArrayList almoxarifadoFiliais = ControladorDados.getResultadoWS("/SevenMobileWS/resources/almoxarifadofilial/listaAlmoxarifadoFilial/" + App.usuario.getUsuarioId() + "/0/0", AlmoxarifadoFilial.class);
		DBEstrutura.insereDados(context, almoxarifadoFiliais, db);
	}
	
	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Almoxarifados";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return AlmoxarifadoFilial.class;
	}
}
