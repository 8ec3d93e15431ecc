/*
 * Syncs per-revenue discount tiers for each price table into SQLite and looks up the discount that
 * applies to a revenue value. insereDados fetches the seller's rows and writes them through
 * DBEstrutura. The static getTabelaPrecoDescontoProd reads the stored tiers with its own DBHelper
 * connection and wraps the result in a TabelaPrecoDescontoProd.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.TabelaPrecoDescontoProd;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoDescontoProd implements
		IControladorInsereDados {

	public ControladorTabelaPrecoDescontoProd() {
		super();
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase database)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/tabelaprecodescontoprod/listaTabelaPrecoDescontoProd/"
				+ App.vendedor.getVendedorId() + "/" + 0;

		ArrayList<?> tabelaPrecoDescontoProds = ControladorDados
				.getResultadoWS(URL, TabelaPrecoDescontoProd.class);
		DBEstrutura.insereDados(context, tabelaPrecoDescontoProds, database);

	}

	/**
	 * Returns the lowest discount among the tiers whose VL_FATURAMENTO is at least the given
	 * value. It returns null only when the query throws.
	 */
	public static TabelaPrecoDescontoProd getTabelaPrecoDescontoProd(
			Context ctx, int tabelaPrecoId, Double faturamentoMinimo) {
		Cursor cursor = null;
		TabelaPrecoDescontoProd tabelaPrecoDescontoProd = new TabelaPrecoDescontoProd();
		// The aggregate always returns one row, and CASE turns a NULL MIN into 0. Example: tiers
		// (1000, 5%) and (2000, 3%) with 1500 give 3; with 2500 they give 0. A null value
		// concatenates as "null", the comparison matches nothing, and the result is 0.
		String sql = "SELECT  CASE WHEN MIN(PC_DESCONTO) IS NULL THEN 0 ELSE MIN(PC_DESCONTO) END AS PC_DESC FROM TABELAPRECO_DESCONTOPROD WHERE TABELAPRECOID = "
				+ tabelaPrecoId
				+ " AND VL_FATURAMENTO >= "
				+ faturamentoMinimo;
		try {

			cursor = DBHelper.getInstacia(ctx).getWritableDatabase()
					.rawQuery(sql, null);

			if (cursor.moveToFirst()) {
				tabelaPrecoDescontoProd.setPcDesconto(cursor.getDouble(cursor.getColumnIndex("PC_DESC")));
			}

			// Returning inside the try still runs finally, so the cursor is closed before the
			// caller gets the result.
			return tabelaPrecoDescontoProd;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}

		return null;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço (Descontos)";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoDescontoProd.class;
	}

}
