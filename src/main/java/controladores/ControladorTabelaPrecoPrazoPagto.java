/*
 * Syncs which payment terms each price table accepts into SQLite and checks whether a given term
 * belongs to a table. insereDados fetches the seller's rows from the web service and writes them
 * through DBEstrutura. The static prazoDePagtoEstaNaTabela queries the stored rows through
 * DBHelper and always closes its cursor in finally.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.TabelaPrecoPrazoPagto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoPrazoPagto implements
		IControladorInsereDados {

	public ControladorTabelaPrecoPrazoPagto() {
		super();
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase database)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/tabelaprecoprazopagto/listaTabelaPrecoPrazoPagto/"
				+ App.vendedor.getVendedorId() + "/" + 0;

		ArrayList<?> tabelaPrecoPrazosPagto = ControladorDados.getResultadoWS(
				URL, TabelaPrecoPrazoPagto.class);
		DBEstrutura.insereDados(context, tabelaPrecoPrazosPagto, database);
	}

	/**
	 * Returns true only when a row links the table to the term. No row, or a failed query, gives
	 * false, so callers cannot tell an error from an absent term.
	 */
	public static Boolean prazoDePagtoEstaNaTabela(final Context context, final int prazoDePagamentoId, final int tabelaPrecoId) {
		Boolean prazoParaPagamtoEstaNaTabela = false;
		Cursor cursor = null;
		
		final StringBuilder builder = new StringBuilder();
		
		builder.append(" SELECT TABELAPRECO_PRAZOPAGTO.FORMAPAGTOID ");
		builder.append(" FROM TABELAPRECO_PRAZOPAGTO ");
		builder.append(" WHERE TABELAPRECO_PRAZOPAGTO.TABELAPRECOID = ");
		builder.append(tabelaPrecoId);
		// The term id is compared with FORMAPAGTOID, the column that holds the term in this table.
		builder.append(" AND TABELAPRECO_PRAZOPAGTO.FORMAPAGTOID = ");
		builder.append(prazoDePagamentoId);
		
		try {
			cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(builder.toString(), null);
			
			// Only existence matters here, so the first row is enough and its value is never read.
			if(cursor.moveToNext())
				prazoParaPagamtoEstaNaTabela = true;
			
		} catch (Exception e){
			e.printStackTrace();
			// The failure is logged and the method goes on to return false.
			Log.e("Erro", "Erro ao descobrir se o prazo de pagamento está na tabela de preço");
		} finally {
			if(cursor != null)
				cursor.close();
		}
		
		return prazoParaPagamtoEstaNaTabela;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço (Prazo de Pagamento)";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoPrazoPagto.class;
	}

}
