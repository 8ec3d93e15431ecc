/*
 * Syncs per-product tax simulation values in pages of 2000 and reads them back for a client's
 * state. insereDados walks the pages recursively, using the last row of each full page to build
 * the start key for the next request. The static getTabelaPrecoImpostos queries the
 * V_VALORICMSST_TABELAPRECO view for a set of products, one price table and one branch.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.TabelaPreco;
import entidades.TabelaPrecoImpostos;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoImpostos implements IControladorInsereDados {

	/**
	 * This is the start key sent as the last path segment. insereDados overwrites it after each
	 * full page, and nothing resets it, so it persists across calls on the same instance.
	 */
	private String produtoIdInicial = "0";

	@Override
	public void insereDados(Context context, SQLiteDatabase database)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/tabelaprecoimpostos/listaTabelaPreco/"
				+ App.vendedor.getVendedorId() + "/" + produtoIdInicial;

		ArrayList<?> tabelaPrecoImpostos = ControladorDados.getResultadoWS(URL,
				TabelaPrecoImpostos.class);
		DBEstrutura.insereDados(context, tabelaPrecoImpostos, database);
		// lote cheio: busca o proximo a partir da chave do ultimo registro
		if (tabelaPrecoImpostos.size() == 2000) {

			// The next key is the UF text followed by tabelaPrecoId × 1000000 + produtoId.
			// Example: "SP", 3 and 42 give "SP3000042".
			TabelaPrecoImpostos tpi = (TabelaPrecoImpostos) tabelaPrecoImpostos
					.get(1999);
			produtoIdInicial = tpi.getUfUficms()
					+ ((tpi.getTabelaPrecoId() * 1000000) + tpi.getProdutoId());

			// Each full page adds one level of recursion. The recursion stops at the first page
			// with fewer than 2000 rows.
			insereDados(context, database);
		}

	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Simulaçao Impostos";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPreco.class;
	}

	/**
	 * Returns one row per product found for the client's UF, table and branch. An empty produtoIds
	 * gives an empty list without a query. Query errors propagate to the caller.
	 */
	public static ArrayList<TabelaPrecoImpostos> getTabelaPrecoImpostos(
			Context ctx, CadCftvCliente cliente, ArrayList<Integer> produtoIds,
			Integer tabelaPreco, Integer filialId) {

		ArrayList<TabelaPrecoImpostos> retorno = new ArrayList<TabelaPrecoImpostos>();

		if (!produtoIds.isEmpty()) {
			@SuppressWarnings("unchecked")
			ArrayList<Integer> pIds = (ArrayList<Integer>) produtoIds.clone();
			// Example: [7, 9, 12] produces the IN list "7,9,12".
			String ids = pIds.remove(0).toString();

			for (Integer id : pIds) {

				ids += "," + id;

			}

			// Only the UF is bound as a parameter; the ids, table and branch are concatenated into
			// the SQL text.
			String sql = "SELECT * FROM V_VALORICMSST_TABELAPRECO WHERE PRODUTOID IN ("
					+ ids
					+ ") AND UF_UFICMS = ?"
					+ " AND TABELAPRECOID = "
					+ tabelaPreco
					+ " AND FILIALID = "
					+ filialId;

			Cursor cursor = DBHelper.getInstacia(ctx).getWritableDatabase()
					.rawQuery(sql, new String[] { String.valueOf(cliente.getUfCadCftv()) });

			while (cursor.moveToNext()) {

				TabelaPrecoImpostos tpi = new TabelaPrecoImpostos();
				tpi.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				tpi.setProdutoId(cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
				tpi.setRegraIcmsId(cursor.getInt(cursor.getColumnIndex("REGRAICMSID")));
				tpi.setTabelaPrecoId(cursor.getInt(cursor
						.getColumnIndex("TABELAPRECOID")));
				tpi.setUfUficms(cursor.getString(cursor.getColumnIndex("UF_UFICMS")));
				tpi.setValor(cursor.getDouble(cursor.getColumnIndex("VALOR")));
				tpi.setVlUnitario(cursor.getDouble(cursor
						.getColumnIndex("VL_UNIT_TABELAPRECOPRODUTO")));
				tpi.setValorSemipi(cursor.getDouble(cursor.getColumnIndex("VALOR_SEMIPI")));
				retorno.add(tpi);

			}

			cursor.close();
		} 

		return retorno;
	}
}
