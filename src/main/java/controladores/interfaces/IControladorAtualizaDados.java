/*
 * Declares a data-update step run against an Android context and an open SQLite database, chosen
 * by an int query type, plus the message and class accessors from IControladorGeral.
 */
package controladores.interfaces;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

public interface IControladorAtualizaDados extends IControladorGeral{

	/**
	 * The caller opens and passes in db; tipoConsulta is an int whose accepted values are up to
	 * each implementation.
	 */
	public abstract void atualizaDados(Context context, SQLiteDatabase db, int tipoConsulta) throws GeralException,
			FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException;

}
