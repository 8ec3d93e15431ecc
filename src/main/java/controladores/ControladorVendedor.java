/*
 * Loads seller data from the web service into the local VENDEDOR table and reads it back.
 * insereDados needs App.vendedor to be set already, because its id forms the request path.
 * getVendedorIdDoWebService turns a user id into a seller id through the service. getVendedor
 * reads the stored seller from the shared DBHelper database.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Vendedor;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorVendedor implements IControladorInsereDados{
	
	@Override
	public void insereDados(Context pContext, SQLiteDatabase pSQLiteDatabase)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		ArrayList<Vendedor> vendedores = ControladorDados.<Vendedor>getResultadoWS(
				"/SevenMobileWS/resources/vendedor/listaVendedor/"+App.vendedor.getVendedorId(), Vendedor.class);
		
		DBEstrutura.<Vendedor>insereDados(pContext, vendedores, pSQLiteDatabase);
	}
	
	/**
	 * Turns a user id into a seller id by reading the results of the user-seller endpoint as
	 * Vendedor objects. Only the first result is used, and 0 means the service returned none.
	 */
	public int getVendedorIdDoWebService(int usuarioId) throws GeralException, FalhaNaConexaoException, OutOfMemoryErrorException, EnderecoInvalidoException{
		int vendedorId = 0;
		ArrayList<Vendedor> vendedores = ControladorDados.<Vendedor>getResultadoWS(
				"/SevenMobileWS/resources/usuariovendedor/listaUsuarioVendedor/"+usuarioId,Vendedor.class);
		if(vendedores.size() > 0){
			Vendedor vendedor = (Vendedor) vendedores.get(0);
			vendedorId = vendedor.getVendedorId();
		}
		return vendedorId;
	}
	
	/**
	 * Reads only the first VENDEDOR row. An empty table returns a Vendedor with default field
	 * values rather than null. An exception from the query or the column reads is printed and
	 * gives null, and the finally block closes the cursor in every case.
	 */
	public Vendedor getVendedor(Context context){
		SQLiteDatabase  database	= DBHelper.getInstacia(context).getWritableDatabase();
		Cursor 	cursor 				= null;
		Vendedor vendedor 		= new Vendedor();
		
		String SQL = " SELECT VENDEDOR.VENDEDORID, VENDEDOR.NOME_VENDEDOR, VENDEDOR.EMPRESAID, VENDEDOR.FILIALID, VENDEDOR.PC_COMISSAOFIXA2_VENDEDOR, " +
				     " VENDEDOR.SALDO_VENDEDOR, VENDEDOR.VEND_PRONTA_ENTREGA, VENDEDOR.VEND_BLOQUEIA_CONTA_ATRASADA, VENDEDOR.VEND_QT_DIAS_ATRASO FROM VENDEDOR ";
		try {
			cursor 	=	database.rawQuery(SQL, null);
			// Each getColumnIndex call looks up the column by the name given in the SELECT list,
			// so a renamed column has to be changed in both places.
			if (cursor.moveToFirst()){
				vendedor.setVendedorId(cursor.getInt(cursor.getColumnIndex("VENDEDORID")));
				vendedor.setNomeVendedor(cursor.getString(cursor.getColumnIndex("NOME_VENDEDOR")));
				vendedor.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
				vendedor.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				vendedor.setPcComissaoFixa2Vendedor(cursor.getDouble(cursor.getColumnIndex("PC_COMISSAOFIXA2_VENDEDOR")));
				vendedor.setSaldoVendedor(cursor.getDouble(cursor.getColumnIndex("SALDO_VENDEDOR")));
				vendedor.setVendedorProntaEntrega(cursor.getString(cursor.getColumnIndex("VEND_PRONTA_ENTREGA")));
				vendedor.setBloqueiaContaAtrasada(cursor.getString(cursor.getColumnIndex("VEND_BLOQUEIA_CONTA_ATRASADA")));
				vendedor.setDiasBloqueioContaAtrasada(cursor.getInt(cursor.getColumnIndex("VEND_QT_DIAS_ATRASO")));
			}
			return vendedor;
		} 
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
		
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Vendedor";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return Vendedor.class;
	}

}
