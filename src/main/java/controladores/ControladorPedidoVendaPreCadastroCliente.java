/*
 * Stores and reads a sales order's customer pre-registration in the PEDIDOVENDA_PRE_CAD_CLIENTE
 * SQLite table, always through the DBHelper singleton's writable database. insereNovoPreCadastro
 * adds a row tied to the order id that ControladorPedidoVenda reports. updatePreCadastroAlterado
 * rewrites the nine text fields of a row chosen by order id and pre-registration id.
 * geraPreCadastroComoObservacao2DoPedido reads a row back as labelled multi-line text. No state is
 * kept between calls.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import dataBaseUtil.DBHelper;

import entidades.PedidoVendaPreCadastroCliente;

public class ControladorPedidoVendaPreCadastroCliente {

	
	/**
	 * Returns true only when SQLiteDatabase.insert reports a new row id. A failed insert (-1)
	 * yields false, and so does any exception along the way, including one from the order id
	 * lookup or from precad's getters, instead of propagating.
	 */
	public static Boolean insereNovoPreCadastro(PedidoVendaPreCadastroCliente precad,Context ctx) {
		try
		{
			Boolean retorno = false;
			try {
				SQLiteDatabase db = DBHelper.getInstacia(ctx).getWritableDatabase();  
		        
				ContentValues dados = new ContentValues();
				
				// The order key is not read from precad but from
				// ControladorPedidoVenda.getPedidoVendaIdAtual on the same database, so this must
				// run while that method reports the order the pre-registration belongs to;
				// PEDIDOVENDAPRECADCLIENTEID is not set here.
				dados.put("PEDIDOVENDAID",	           	ControladorPedidoVenda.getPedidoVendaIdAtual(db, ctx));
		        dados.put("RAZAO_SOCIAL"		,        precad.getRazaoSocial());
		        dados.put("NOME_FANTASIA"		,        precad.getNomeFantasia());
		        dados.put("CNPJ"				,        precad.getCnpj());
		        dados.put("INSCRICAO_ESTADUAL"	,       	precad.getInscricaoEstadual());
		        dados.put("ENDERECO_COMPLETO"	,       	precad.getEnderecoCompleto());
		        dados.put("TELEFONES"			,       	precad.getTelefones());
		        dados.put("EMAIL_PRINCIPAL"		,        precad.getEmailPrincipal());
		        dados.put("EMAIL_NFE"			,        precad.getEmailNfe());
		        dados.put("DADOS_ADICIONAIS"	,       	precad.getDadosAdicionais());
		              
		        long id = db.insert("PEDIDOVENDA_PRE_CAD_CLIENTE", null, dados); 
		        if(id == -1) {
		        	retorno = false;
		        }else{
		        	retorno = true;
		        }
			} catch (Exception e) { 
				e.printStackTrace(); 
				retorno = false;
			} 
			return retorno;
		}
		finally
		{
		}
	}

	/**
	 * Overwrites the nine descriptive columns of one row; the two ids only locate it and are never
	 * changed. Nothing is returned, so a caller cannot tell whether a row matched. SQL exceptions
	 * are printed and swallowed, while others, such as those from a null precad, reach the caller.
	 */
	public static void updatePreCadastroAlterado(Context ctx, int pedidovendaid,
			PedidoVendaPreCadastroCliente precad) {
		try {
			// Cria variavel para salvar valores a serem gravados no banco
			ContentValues dados = new ContentValues();
			// Valores a serem gravados no banco
			dados.put("RAZAO_SOCIAL"		,        precad.getRazaoSocial());
	        dados.put("NOME_FANTASIA"		,        precad.getNomeFantasia());
	        dados.put("CNPJ"				,        precad.getCnpj());
	        dados.put("INSCRICAO_ESTADUAL"	,       	precad.getInscricaoEstadual());
	        dados.put("ENDERECO_COMPLETO"	,       	precad.getEnderecoCompleto());
	        dados.put("TELEFONES"			,       	precad.getTelefones());
	        dados.put("EMAIL_PRINCIPAL"		,        precad.getEmailPrincipal());
	        dados.put("EMAIL_NFE"			,        precad.getEmailNfe());
	        dados.put("DADOS_ADICIONAIS"	,       	precad.getDadosAdicionais());
			
			try {
				// Instancia variavel DBHelper
				DBHelper dbhelper = DBHelper.getInstacia(ctx);
				// Both ids are concatenated into the WHERE text: order 12 and pre-registration 3
				// give PEDIDOVENDAID=12 AND PEDIDOVENDAPRECADCLIENTEID=3, and both must match for
				// a row to change.
				SQLiteDatabase db = dbhelper.getWritableDatabase();
				// Variavel que armazena condicao do Where
				String where = "PEDIDOVENDAID" + "=" + pedidovendaid
						+ " AND PEDIDOVENDAPRECADCLIENTEID" + "=" + precad.getPedidoVendaPreCadClienteId();
				// Faz update na Tabela
				db.update("PEDIDOVENDA_PRE_CAD_CLIENTE", dados, where, null);

			} catch (SQLiteException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} finally {
		}
	}

	/**
	 * Returns the order's pre-registration as observation text, or null when the query throws an
	 * SQL exception.
	 */
	public static String geraPreCadastroComoObservacao2DoPedido(
			Context ctx, int pedidoVendaId) {
		String retorno = "";
		Cursor cursor = null;
		
		PedidoVendaPreCadastroCliente precad = new PedidoVendaPreCadastroCliente();
		
		String query = "SELECT "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.PEDIDOVENDAPRECADCLIENTEID, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.PEDIDOVENDAID, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.RAZAO_SOCIAL, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.NOME_FANTASIA, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.CNPJ, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.INSCRICAO_ESTADUAL, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.ENDERECO_COMPLETO, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.TELEFONES, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.EMAIL_PRINCIPAL, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.EMAIL_NFE, "
				+ "PEDIDOVENDA_PRE_CAD_CLIENTE.DADOS_ADICIONAIS "
				+ "FROM PEDIDOVENDA_PRE_CAD_CLIENTE "
				+ "WHERE PEDIDOVENDA_PRE_CAD_CLIENTE.PEDIDOVENDAID = "
				+ pedidoVendaId;
		try {
			// Instancia variavel DBHelper
			DBHelper dbhelper = DBHelper.getInstacia(ctx);
			SQLiteDatabase db = dbhelper.getWritableDatabase();

			// Passa a Query para o Cursor
			cursor = db.rawQuery(query, null);

			// Only the first row for the order is read; further rows with the same PEDIDOVENDAID
			// are ignored.
			if (cursor.moveToNext()) {

				precad.setPedidoVendaPreCadClienteId(cursor.getInt(cursor
						.getColumnIndex("PEDIDOVENDAPRECADCLIENTEID")));
				precad.setPedidoVendaId(cursor.getInt(cursor
						.getColumnIndex("PEDIDOVENDAID")));
				precad.setRazaoSocial(cursor.getString(cursor
						.getColumnIndex("RAZAO_SOCIAL")));
				precad.setNomeFantasia(cursor.getString(cursor
						.getColumnIndex("NOME_FANTASIA")));
				precad.setCnpj(cursor.getString(cursor
						.getColumnIndex("CNPJ")));
				precad.setInscricaoEstadual(cursor.getString(cursor
						.getColumnIndex("INSCRICAO_ESTADUAL")));
				precad.setEnderecoCompleto(cursor.getString(cursor
						.getColumnIndex("ENDERECO_COMPLETO")));
				precad.setTelefones(cursor.getString(cursor
						.getColumnIndex("TELEFONES")));
				precad.setEmailPrincipal(cursor.getString(cursor
						.getColumnIndex("EMAIL_PRINCIPAL")));
				precad.setEmailNfe(cursor.getString(cursor
						.getColumnIndex("EMAIL_NFE")));
				precad.setDadosAdicionais(cursor.getString(cursor
						.getColumnIndex("DADOS_ADICIONAIS")));
			}
						
			// A field becomes "Label: value" plus CRLF only when it is non-empty, so blank fields
			// leave no line. For example, with only company name X and CNPJ 123 the result is
			// "Razão Social: X\r\nCNPJ: 123\r\n".
			if (precad.getRazaoSocial().length() > 0) {
				retorno += "Razão Social: "	+ precad.getRazaoSocial()+ "\r\n";
			}
			
			if (precad.getNomeFantasia().length() > 0) {
				retorno += "Nome Fantasia: "	+ precad.getNomeFantasia()+ "\r\n";
			}
			
			if (precad.getCnpj().length() > 0) {
				retorno += "CNPJ: "	+ precad.getCnpj()+ "\r\n";
			}
			
			if (precad.getInscricaoEstadual().length() > 0) {
				retorno += "Inscrição Estadual: "	+ precad.getInscricaoEstadual()+ "\r\n";
			}
			
			if (precad.getEnderecoCompleto().length() > 0) {
				retorno += "Endereço Completo: "	+ precad.getEnderecoCompleto()+ "\r\n";
			}
			
			if (precad.getTelefones().length() > 0) {
				retorno += "Telefones: "	+ precad.getTelefones()+ "\r\n";
			}
			
			if (precad.getEmailPrincipal().length() > 0) {
				retorno += "E-mail Principal: "	+ precad.getEmailPrincipal()+ "\r\n";
			}
			
			if (precad.getEmailNfe().length() > 0) {
				retorno += "E-mail NF-e: "	+ precad.getEmailNfe()+ "\r\n";
			}
			
			if (precad.getDadosAdicionais().length() > 0) {
				// The last field gets no trailing CRLF.
				retorno += "Dados Adicionais: "	+ precad.getDadosAdicionais();
			}
			
			
		} catch (SQLiteException e) {
			e.printStackTrace();
			retorno = null;
		} catch (SQLException e) {
			e.printStackTrace();
			retorno = null;
		} finally {
			// The cursor is closed on every path, including after the SQL exceptions above.
			if (cursor != null) {
				cursor.close();
			}
		}
		// Retorna o pre-cadastro formatado como observacao
		return  retorno;
	}

}
