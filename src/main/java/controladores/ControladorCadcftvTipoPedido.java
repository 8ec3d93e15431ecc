/*
 * Downloads the order types linked to the current seller and stores them in the local database as
 * one sync step, labelled "Tipos de Pedido do Vendedor" in the progress message.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.CadcftvTipoPedido;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorCadcftvTipoPedido implements IControladorInsereDados, IControladorAtualizaDados{

	@Override
	public void insereDados(Context context, SQLiteDatabase banco)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		// Requires App.vendedor to be loaded; its id becomes the final path segment, so each
		// seller gets only its own order types.
		String URL = "/SevenMobileWS/resources/cadcftvtipopedido/listaCadcftvTipoPedido/"+App.vendedor.getVendedorId();
		ArrayList<CadcftvTipoPedido> cadCftvTipoPedido = ControladorDados.getResultadoWS(URL, CadcftvTipoPedido.class);
		DBEstrutura.insereDados(context, cadCftvTipoPedido, banco);
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase banco, int logMobileIdOld)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tipos de Pedido do Vendedor";
	}

	/**
	 * Reports the entity class this controller handles, which matches the type it downloads.
	 */
	@Override
	public Class<?> getClasseResponsavel() {
		return CadcftvTipoPedido.class;
	}
}
