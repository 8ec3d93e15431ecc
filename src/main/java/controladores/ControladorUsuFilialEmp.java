/*
 * Downloads the user's branch and company links from the web service in a single request without
 * paging. It stores them in the local table through the supplied database handle.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.UsuFilialEmp;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorUsuFilialEmp implements IControladorInsereDados {
	
	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException,InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		// Only the user id goes into the path, so App.usuario must be set. Every returned row is
		// inserted in one call to DBEstrutura.insereDados.
		String URL = "/SevenMobileWS/resources/usufilialemp/listaUsuFilialEmp/"+App.usuario.getUsuarioId();
		ArrayList<UsuFilialEmp> usuFilialEmps = (ArrayList<UsuFilialEmp>) ControladorDados.getResultadoWS(URL, UsuFilialEmp.class);
		
		DBEstrutura.insereDados(context, usuFilialEmps, db);
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Usuário";
	}
	
	@Override
	public Class<?> getClasseResponsavel() {
		return UsuFilialEmp.class;
	}
}
