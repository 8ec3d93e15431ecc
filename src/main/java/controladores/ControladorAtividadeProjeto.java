/*
 * Downloads the project activity list from the web-service path below and writes it into the local
 * SQLite database through DBEstrutura, as one step of the sync that works through
 * IControladorInsereDados. getMsgAtualizaSincronizaDados gives the label for this step, and
 * getClasseResponsavel names the entity class it fills.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.AtividadeProjeto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorAtividadeProjeto implements IControladorInsereDados{

	@Override
	public void insereDados(Context context, SQLiteDatabase banco)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		
		String URL = "/SevenMobileWS/resources/atividadeProjeto/listaAtividadeProjeto";
		
		// Nothing is kept between runs, so every call fetches the full list again.
		ArrayList<AtividadeProjeto> atividadesProjetos = ControladorDados.getResultadoWS(URL, AtividadeProjeto.class);
		
		DBEstrutura.insereDados(context, atividadesProjetos, banco);
		
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Projetos";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return AtividadeProjeto.class;
	}

}
