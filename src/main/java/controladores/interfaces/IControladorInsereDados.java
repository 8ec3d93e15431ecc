/*
 * Declares a data-insert step that writes into an SQLite database the caller already opened, plus
 * the message and class accessors inherited from IControladorGeral.
 */
package controladores.interfaces;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

public interface IControladorInsereDados extends IControladorGeral{

	/**
	 * Unlike atualizaDados there is no query-type argument, and failures are reported through the
	 * five declared checked exceptions.
	 */
	public abstract void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException;

}
