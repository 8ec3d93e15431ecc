/*
 * Base class for controllers that keep a Context and an optional seller id and copy web-service
 * results into a local database. insereDados fetches a list through ControladorDados and stores it
 * with DBEstrutura, using the saved context.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dataBaseUtil.DBEstrutura;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public abstract class SuperControlador {

	public static final int LIMITE = 2000;

	private Context context;

	private int vendedorId;

	/**
	 * Leaves vendedorId at 0, the default value of an int in Java.
	 */
	public SuperControlador(Context context) {
		super();
		this.context = context;
	}

	public SuperControlador(Context context, int vendedorId) {
		super();
		this.context = context;
		this.vendedorId = vendedorId;
	}

	public void insereDados(SQLiteDatabase db) throws GeralException,
			FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		String URL = "";
		ArrayList<Object> objetos = ControladorDados.<Object> getResultadoWS(
				URL, Object.class);
		DBEstrutura.<Object> insereDados(context, objetos, db);
	}

	public void atualizaDados(SQLiteDatabase db) {

	}

}
