/*
 * Copies the messenger user list from the web service into the local USUARIO_MESSENGER table and
 * reads it back as a list. insereDados fetches every messenger user and passes the list to
 * DBEstrutura for writing. getUsuarios reads the table through the shared DBHelper database.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.UsuarioMessenger;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorUsuarioMessenger implements IControladorInsereDados,IControladorAtualizaDados {

	@Override
	public void insereDados(Context pContext, SQLiteDatabase pSQLiteDatabase)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// The request path carries no user or seller id, so the service's whole messenger user
		// list is downloaded.
		ArrayList<UsuarioMessenger> usuariosMsn = ControladorDados.<UsuarioMessenger>getResultadoWS(
				"/SevenMobileWS/resources/usuariomessenger/listaUsuarios",UsuarioMessenger.class);
		DBEstrutura.<UsuarioMessenger>insereDados(pContext, usuariosMsn, pSQLiteDatabase);
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase database,
			int logMobileIdOld) throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		
	}
	
	/**
	 * Returns every messenger user sorted by name, with only the id and name filled in. An empty
	 * table gives an empty list. Any exception is printed, logged under the tag "Erro" and turned
	 * into a null result. The finally block closes the cursor whether the loop finishes or fails.
	 */
	public ArrayList<UsuarioMessenger> getUsuarios(Context pContext){
		Cursor c = null;
		ArrayList<UsuarioMessenger> listaUsuarioMsn = new ArrayList<UsuarioMessenger>();
		String SQL = "SELECT USUARIO_MESSENGER.USUARIOID, USUARIO_MESSENGER.NOMEUSUARIO " +
				"FROM USUARIO_MESSENGER ORDER BY USUARIO_MESSENGER.NOMEUSUARIO ";
		try {
			SQLiteDatabase lSQLiteDatabase = DBHelper.getInstacia(pContext).getWritableDatabase();
			c  = lSQLiteDatabase.rawQuery(SQL, null);
			while (c.moveToNext()) {
				UsuarioMessenger usuarioMsn = new UsuarioMessenger();
				usuarioMsn.setUsuarioId(c.getInt(c.getColumnIndex("USUARIOID")));
				usuarioMsn.setNomeUsuario(c.getString(c.getColumnIndex("NOMEUSUARIO")));
				listaUsuarioMsn.add(usuarioMsn);
			}
			return listaUsuarioMsn;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Erro", "Erro ao listar Usuários Messenger");
			return null;
		}
		finally{
			if(c != null){
				c.close();
			}
		}
		
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Usuário Messenger";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return UsuarioMessenger.class;
	}

}
