/*
 * Downloads the user-to-seller links for the signed-in user and stores them locally through
 * DBEstrutura. The path carries the id of App.usuario, so that shared user must be set before
 * insereDados runs.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.UsuarioVendedor;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorUsuarioVendedor implements IControladorInsereDados{
	
	@Override
	public void insereDados(Context pContext, SQLiteDatabase pSQLiteDatabase)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		ArrayList<UsuarioVendedor> usuarioVendedores = ControladorDados.<UsuarioVendedor>getResultadoWS(
				"/SevenMobileWS/resources/usuariovendedor/listaUsuarioVendedor/"+App.usuario.getUsuarioId(),UsuarioVendedor.class);
		DBEstrutura.<UsuarioVendedor>insereDados(pContext, usuarioVendedores, pSQLiteDatabase);
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		// Returns the same text as ControladorUsuario, so both controllers report the same label.
		return "Usuário";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return UsuarioVendedor.class;
	}

}
