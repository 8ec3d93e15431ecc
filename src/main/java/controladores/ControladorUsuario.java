/*
 * Keeps the user's record in step between the web service and the local USUARIO table. Remote
 * calls build REST paths from URL-encoded login names and passwords and read the replies through
 * ControladorDados. Local reads and writes go through the shared DBHelper database. insereDados
 * needs App.usuario to be set already. validaHashLicencaMobile reads the stored user through
 * getUsuario before it asks the service for the licence hash.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Usuario;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import util.ControladorDados;
import util.Seguranca;

public class ControladorUsuario implements IControladorInsereDados{

	/**
	 * Downloads the user list for the id of App.usuario and hands it to DBEstrutura, which writes
	 * it into the given database. App.usuario must be set before this runs, because its id is read
	 * to build the path.
	 */
	@Override
	public void insereDados(Context pContext, SQLiteDatabase pSQLiteDatabase)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		ArrayList<Usuario> usuarios = ControladorDados.<Usuario>getResultadoWS(
				"/SevenMobileWS/resources/usuario/listaUsuario/"+App.usuario.getUsuarioId(),Usuario.class);
		DBEstrutura.<Usuario>insereDados(pContext, usuarios, pSQLiteDatabase);
	}

	/**
	 * Asks the service to validate a login and password and returns the id of the matching user,
	 * or 0 when the service returns no user. When criptografar is true, the password is encrypted
	 * first and the result is upper-cased; otherwise it is sent exactly as given.
	 */
	public int validaLoginSeven(String pUsuario, String pSenha,Boolean criptografar) throws GeralException, FalhaNaConexaoException, OutOfMemoryErrorException, EnderecoInvalidoException {
		int usuarioId = 0;
		String lLoginUsuario = pUsuario;
		String lSenhaUsuario = pSenha;
		if(criptografar)
			lSenhaUsuario = Seguranca.criptografar(pSenha).toUpperCase();
		try {
			// The login is upper-cased and then URL-encoded so that spaces or accents fit in a
			// path segment. A missing UTF-8 charset is reported as a connection failure.
			lLoginUsuario = URLEncoder.encode(lLoginUsuario.toUpperCase(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new FalhaNaConexaoException();
		}
		ArrayList<Usuario> usuarios = ControladorDados.<Usuario>getResultadoWS(
				"/SevenMobileWS/resources/usuario/validaLoginSenhaSeven/"+lLoginUsuario+"/" + lSenhaUsuario,Usuario.class);
		// Only the first returned user counts, and an empty list falls back to 0.
		return usuarios.size() > 0 ? usuarios.get(0).getUsuarioId() : usuarioId;
	}

	/**
	 * Compares the licence hash the service holds for the locally stored user with the hash saved
	 * in USUARIO. The stored password is upper-cased and sent without further encryption.
	 */
	public static Boolean validaHashLicencaMobile(Context context) throws GeralException, FalhaNaConexaoException, OutOfMemoryErrorException, EnderecoInvalidoException {
		Usuario usuario = getUsuario(context);
		String lNomeUsuario;
		try {
			lNomeUsuario = URLEncoder.encode(usuario.getNomeUsuario().toUpperCase(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new FalhaNaConexaoException();
		}
		
		ArrayList<String> hashMobile = ControladorDados.<String>getResultadoWS(
				"/SevenMobileWS/resources/usuario/obtemHashLicencaMobile/"+lNomeUsuario+"/" + usuario.getSenhaUsuario().toUpperCase(),String.class);
		
		// True only when at least one hash comes back and the first one equals the local hash. For
		// example, a reply of ["AB12"] with a local "AB12" gives true, while an empty reply or a
		// local "CD34" gives false.
		return hashMobile.size() > 0 ? hashMobile.get(0).equals(usuario.getHashLicencaMobile()) ? true : false : false;
	}

	/**
	 * Reports whether the service returns any licence hash for these credentials; the value of the
	 * hash is not checked. Unlike validaLoginSeven, the login is URL-encoded without being
	 * upper-cased.
	 */
	public Boolean temHash(String pUsuario, String pSenha,Boolean criptografar) throws GeralException, FalhaNaConexaoException, OutOfMemoryErrorException, EnderecoInvalidoException {
		String lSenhaUsuario = pSenha;
		if(criptografar)
			lSenhaUsuario = Seguranca.criptografar(pSenha).toUpperCase();
		String lLoginUsuario;
		try {
			lLoginUsuario = URLEncoder.encode(pUsuario,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new FalhaNaConexaoException();
		}
		ArrayList<String> hashMobile = ControladorDados.<String>getResultadoWS(
				"/SevenMobileWS/resources/usuario/obtemHashLicencaMobile/" + lLoginUsuario +"/" + lSenhaUsuario , String.class);
		return hashMobile.size() > 0 ? true : false;
	}

	/**
	 * Checks the credentials against the local USUARIO table. It returns true when a row matches,
	 * false when none does, and null when the query throws. Here the password is upper-cased
	 * before it is encrypted, which is the reverse of the order used by the remote calls.
	 */
	public static Boolean validaLoginSenha(Context context, String login, String senha,Boolean criptografa) {
		Cursor c = null;
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			String senhaF;
			if(criptografa){
				senhaF = Seguranca.criptografar(senha.toUpperCase());
			}else{
				senhaF = senha.toUpperCase();
			}
			c = db.query(true, "USUARIO", new String[]{"NOMEUSUARIO","SENHA_USUARIO"}, "NOMEUSUARIO =? AND SENHA_USUARIO=?", new String[]{login.toUpperCase(),senhaF}, null, null, null, null);
			if(c.moveToFirst()){
				return true;
			}else{
				return false;
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		finally{
			if(c != null){
				c.close();
			}
		}
	}

	/**
	 * Returns true while USUARIO has no row, which means local data still has to be loaded, false
	 * once any row exists, and null on a database error.
	 */
	public static Boolean precisaCarregarDados(Context context) {
		Cursor c = null;
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			c = db.query(true, "USUARIO", new String[]{"NOMEUSUARIO","SENHA_USUARIO"}, null, null, null, null, null, null);
			if(c.moveToFirst()){
				return false;
			}else{
				return true;
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		finally{
			if(c != null){
				c.close();
			}
		}
	}

	/**
	 * Builds a Usuario from the first USUARIO row. It returns null when the table is empty or the
	 * query throws SQLiteException, and the finally block closes the cursor on every path.
	 */
	public static Usuario getUsuario(Context context) {
		Cursor c = null;
		Usuario usuario = new Usuario();
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			c = db.query(true, "USUARIO", new String[]
					{"USUARIOID", "NOMEUSUARIO", "SENHA_USUARIO", "HASH_LICENCA_MOBILE", "BO_MEMORIZA_LOGIN_SENHA", "BO_PERMITE_VENDA_PROD_MOBILE", "BO_PERMITE_VENDA_SERV_MOBILE"}
					, null, null, null, null, null, null);
			if(c.moveToFirst()){
				usuario.setUsuarioId(c.getInt(c.getColumnIndex("USUARIOID")));
				usuario.setNomeUsuario(c.getString(c.getColumnIndex("NOMEUSUARIO")));
				usuario.setSenhaUsuario(c.getString(c.getColumnIndex("SENHA_USUARIO")));
				usuario.setHashLicencaMobile(c.getString(c.getColumnIndex("HASH_LICENCA_MOBILE")));
				usuario.setBoMemorizaLoginSenha(c.getString(c.getColumnIndex("BO_MEMORIZA_LOGIN_SENHA")));
				usuario.setBoPermiteVendaProdMobile(c.getString(c.getColumnIndex("BO_PERMITE_VENDA_PROD_MOBILE")));
				usuario.setBoPermiteVendaServMobile(c.getString(c.getColumnIndex("BO_PERMITE_VENDA_SERV_MOBILE")));
				return usuario;
			}else{
				return null;
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}
		finally{
			if(c != null){
				c.close();
			}
		}
	}

	/**
	 * Writes the remember-login flag into every USUARIO row, because the update has no where
	 * clause.
	 */
	public static void alteraBoMemorizaLoginSenha(Context context, String simNao) {
		SQLiteDatabase database = DBHelper.getInstacia(context).getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("BO_MEMORIZA_LOGIN_SENHA", simNao);
		database.update("USUARIO", contentValues, null, null);
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Usuário";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return Usuario.class;
	}

}
