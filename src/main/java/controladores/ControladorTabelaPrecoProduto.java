/*
 * Downloads price-table/product rows for the logged-in salesperson from the web service into the
 * local SQLite table, and reads them back joined with product data. insereDados goes through each
 * price table id of the salesperson, 2000 rows per page, and keeps its place in two instance
 * fields across recursive calls. atualizaDados replays change-log entries one pair at a time or,
 * above a threshold, clears the table and calls insereDados. Both public static search methods
 * only build SQL and pass it to getTabelaPrecoProduto, which maps the rows and, when a client is
 * given, attaches taxes and IPI classification.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Login;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.ClasFiscalIpi;
import entidades.LogMobile;
import entidades.Produto;
import entidades.TabelaPrecoImpostos;
import entidades.TabelaPrecoProduto;
import entidades.TabelaPrecoProdutoValores;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import util.ControladorDados;
import util.StringUtil;

public class ControladorTabelaPrecoProduto implements IControladorInsereDados, IControladorAtualizaDados {
	/**
	 * Product id of the last row of a full page; it is sent as the start key of the next page
	 * request and is reset to 0 when the download moves to the next price table.
	 */
	private int produtoIdInicial = 0;
	/**
	 * Position in the price table id list being downloaded; it only grows during a load, so the
	 * recursion never requests a finished price table again on the same instance.
	 */
	private int indiceAtual = 0;

	/**
	 * Loads one page per call and recurses until indiceAtual passes the end of the id list.
	 * Example with ids [3, 7]: table 3 returns 2000 rows, so the next call asks for table 3
	 * starting at the product id of row 1999. That page returns 450 rows, so indiceAtual becomes 1
	 * and table 7 is requested from product 0. Once indiceAtual reaches 2, the recursion stops.
	 */
	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// The id list is requested again on every recursive call, so each page also costs one
		// id-list request.
		ArrayList<Object> tabelaPrecoIds = getTabelaPrecoIdWS(App.vendedor.getVendedorId());
		if(indiceAtual < tabelaPrecoIds.size()) {
			String URL = "/SevenMobileWS/resources/tabelaprecoproduto/listaTabelaPrecoProduto/" + App.vendedor.getVendedorId()
					+ "/" + tabelaPrecoIds.get(indiceAtual) + "/" + produtoIdInicial;
			ArrayList tabelaPrecoProdutos = ControladorDados.getResultadoWS(URL, TabelaPrecoProduto.class);
			DBEstrutura.insereDados(context, tabelaPrecoProdutos, db);
			//pagina cheia (2000 registros): continua a partir do ultimo produto recebido
			if(tabelaPrecoProdutos.size() == 2000) {
				// Index 1999 is the last row of the full page; its product id becomes the start
				// key in the next URL for the same price table.
				produtoIdInicial = ((TabelaPrecoProduto) tabelaPrecoProdutos.get(1999)).getProdutoId();
				insereDados(context, db);
			} else {
				// A short page (fewer than 2000 rows, zero included) ends this price table.
				indiceAtual++;
				produtoIdInicial = 0;
				insereDados(context, db);
			}
		}
	}
	
	/**
	 * Replays change-log entries newer than logMobileIdOld. Between 1 and 499 entries are applied
	 * pair by pair, 500 or more trigger a full reload, and an empty list changes nothing.
	 */
	@Override
	public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) 
			throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		ControladorLogMobile controladorLogMobile = new ControladorLogMobile();
		ArrayList<LogMobile> listaLogMobile = controladorLogMobile.getDadosLogMobile(context, TabelaPrecoProduto.class, logMobileIdOld);
		String tabelaPrecoIdSeparadoPorVirgula = "";
		String produtoIdSeparadoPorVirgula = "";
		
		//a partir de 500 alteracoes a tabela inteira e recarregada
		if(listaLogMobile.size() > 0 && listaLogMobile.size() < 500) {
			// Sorted with LogMobile's natural ordering before the replay, so entries are deleted
			// and collected in that order.
			Collections.sort(listaLogMobile);
			
			for(int i = 0; i < listaLogMobile.size(); i++) {
				int tabelaPrecoId = listaLogMobile.get(i).getId();
				int produtoId = listaLogMobile.get(i).getId2();

				// Every logged pair is deleted locally first, so an update becomes delete plus
				// reinsert of the server row, and a DELETE entry needs no further step.
				db.delete("TABELAPRECOPRODUTO", "TABELAPRECOID=? AND PRODUTOID=?", new String[]{tabelaPrecoId + "", produtoId + ""});
				
				if(!listaLogMobile.get(i).getOperacao().equals("DELETE")) {
					// Each kept entry adds its table id and its product id at the same position of
					// the two lists, so the server can pair them by position in the URL.
					tabelaPrecoIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(tabelaPrecoIdSeparadoPorVirgula, String.valueOf(tabelaPrecoId));
					produtoIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(produtoIdSeparadoPorVirgula, String.valueOf(produtoId));
				}
			}
			
			// Skipped when every entry was a DELETE, since there is nothing to fetch.
			if(!tabelaPrecoIdSeparadoPorVirgula.equals("")) {
				String URL = "/SevenMobileWS/resources/tabelaprecoproduto/listaTabelaPrecoProdutoSelecionado/"
						+ App.vendedor.getVendedorId() + "/" + tabelaPrecoIdSeparadoPorVirgula + "/" + produtoIdSeparadoPorVirgula;
				ArrayList tabelaPrecoProdutos = ControladorDados.getResultadoWS(URL, TabelaPrecoProduto.class);
				// An empty result list prints as "[]", and then nothing is inserted.
				if(!tabelaPrecoProdutos.toString().equals("[]")) {
					DBEstrutura.insereDados(context, tabelaPrecoProdutos, db);
				}
			}
		} else if(listaLogMobile.size() > 0) {
			// Clears every local row so that the full download below does not add rows on top of
			// old ones.
			DBEstrutura.excluiRegistrosDaTabela(TabelaPrecoProduto.class, context, db);
			insereDados(context, db);
		}
	}

	/**
	 * Returns the price table ids of the salesperson, deserialized as Integer values.
	 */
	private ArrayList<Object> getTabelaPrecoIdWS(int vendedorId) throws GeralException, FalhaNaConexaoException, OutOfMemoryErrorException, EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/tabelaprecoproduto/listaTabelaPrecoIds/" + vendedorId;
		ArrayList tabelaPrecoProdutos = ControladorDados.getResultadoWS(URL, Integer.class);
		return tabelaPrecoProdutos;
	}

	/**
	 * Lists the products of one subgroup in one price table, ordered by product name; both ids are
	 * written into the SQL as plain ints.
	 */
	public static List<TabelaPrecoProduto> getTabelaPrecoProdutoPorSubGrupo(Context context, int tabelaPrecoId, int subGrupoId, CadCftvCliente cliente) {
		String sql = "SELECT TABELAPRECOPRODUTO.BO_PROMOCAO_TABELAPRECOPRODUTO, " +
				"TABELAPRECOPRODUTO.PC_DESCONTO_TABPRECOPRODUTO, " +
				"TABELAPRECOPRODUTO.PRODUTOID, " +
				"TABELAPRECOPRODUTO.TABELAPRECOID, " +
				"TABELAPRECOPRODUTO.VL_PRECOMINIMO_TABPRECOPRODUTO, " +
				"TABELAPRECOPRODUTO.VL_PROMOCAO_TABELAPRECOPRODUTO, " +
				"TABELAPRECOPRODUTO.VL_UNIT_TABELAPRECOPRODUTO, " +
				"PRODUTO.BO_COMISSAO_PRODUTO, " +
				"PRODUTO.PRODUTOID, " +
				"PRODUTO.CLASFISCALID, " +
				"PRODUTO.NOME_PRODUTO, " +
				"PRODUTO.SUBGRUPOPRODUTOID, " +
				"PRODUTO.DS_PRODUTO, " +
				"PRODUTO.REFERENCIA_PRODUTO, " +
				"PRODUTO.UNIDADECOMPRA, " +
				"PRODUTO.UNIDADEVENDA, " +
				"PRODUTO.VL_PRECOVENDA_PRODUTO, " +
				"PRODUTO.MARCAID, " +
				"PRODUTO.TIPOPRODUTOID, " +
				"PRODUTO.ESTOQUE, " +
				"PRODUTO.ESTOQUE_COMERCIO, " +
				"PRODUTO.COD_PRODEMPRESA_PRODUTO, " +
				"PRODUTO.QT_MULTIPLO_PRODUTO_QTDCOMPRA, " +
				"PRODUTO.REFERENCIA_TECNICA_PRODUTO" +
				" FROM TABELAPRECOPRODUTO" +
				" JOIN PRODUTO ON PRODUTO.PRODUTOID = TABELAPRECOPRODUTO.PRODUTOID" +
				" LEFT JOIN SUBGRUPOPRODUTO ON SUBGRUPOPRODUTO.SUBGRUPOPRODUTOID = PRODUTO.SUBGRUPOPRODUTOID" +
				" WHERE  TABELAPRECOPRODUTO.TABELAPRECOID = " + tabelaPrecoId +
				" AND PRODUTO.SUBGRUPOPRODUTOID = " + subGrupoId +
				" ORDER BY PRODUTO.NOME_PRODUTO ";
		return getTabelaPrecoProduto(context, sql, cliente);
	}

	/**
	 * Builds an OR condition from the search flags in App.parametro. With the prefix and suffix
	 * flags on and only name and reference enabled, "abc" gives NOME_PRODUTO LIKE '%abc%' OR
	 * REFERENCIA_PRODUTO LIKE '%abc%'.
	 */
	public static List<TabelaPrecoProduto> getTabelaPrecoProdutoPorNomeProduto(Context context, int tabelaPrecoId, String nomeProduto,
																			   String sqlExtra, CadCftvCliente cliente) {
		String where = "";
		//aspas simples escapadas para uso dentro do literal SQL
		String termo = nomeProduto != null ? nomeProduto.replace("'", "''") : null;

		// Without loaded parameters, the term is matched anywhere in all four columns.
		if(App.parametro != null) {
			String antes = "";
			String depois = "";

			if(App.parametro.getBoBuscaAntesPalavra().equals("SIM")) {
				antes = "%";
			}

			if(App.parametro.getBoBuscaDepoisPalavra().equals("SIM")) {
				depois = "%";
			}

			String valor = antes + termo + depois;

			if(App.parametro.getBoBuscaNomeProduto().equals("SIM")) {
				where = where + " PRODUTO.NOME_PRODUTO LIKE '" + valor + "' OR";
			}

			if(App.parametro.getBoBuscaReferencia().equals("SIM")) {
				where = where + " PRODUTO.REFERENCIA_PRODUTO LIKE '" + valor + "' OR";
			}

			if(App.parametro.getBoBuscaCodigo().equals("SIM")) {
				where = where + " PRODUTO.PRODUTOID LIKE '";
				where = where + valor + "' OR";
			}

			if(App.parametro.getBoBuscaCodProdEmp().equals("SIM")) {
				where = where + " PRODUTO.COD_PRODEMPRESA_PRODUTO LIKE '";
				where = where + valor + "' OR";
			}

			// Dropping the last three characters removes the trailing " OR". If no search flag is
			// on, " 0" makes the condition false and the query returns no rows.
			if(where.length() > 0) {
				where = where.substring(0, where.length() - 3);
			} else {
				where = " 0";
			}

		} else {
			where = " PRODUTO.NOME_PRODUTO LIKE '%" + termo + "%' OR " +
					" PRODUTO.REFERENCIA_PRODUTO LIKE '%" + termo + "%' OR" +
					" PRODUTO.PRODUTOID LIKE '%" + termo + "%' OR" +
					" PRODUTO.COD_PRODEMPRESA_PRODUTO LIKE '%" + termo + "%' ";
		}

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT TABELAPRECOPRODUTO.BO_PROMOCAO_TABELAPRECOPRODUTO, " +
				"TABELAPRECOPRODUTO.PC_DESCONTO_TABPRECOPRODUTO, " +
				"TABELAPRECOPRODUTO.PRODUTOID, " +
				"TABELAPRECOPRODUTO.TABELAPRECOID, " +
				"TABELAPRECOPRODUTO.VL_PRECOMINIMO_TABPRECOPRODUTO, " +
				"TABELAPRECOPRODUTO.VL_PROMOCAO_TABELAPRECOPRODUTO, " +
				"TABELAPRECOPRODUTO.VL_UNIT_TABELAPRECOPRODUTO, " +
				"PRODUTO.BO_COMISSAO_PRODUTO, " +
				"PRODUTO.PRODUTOID, " +
				"PRODUTO.CLASFISCALID, " +
				"PRODUTO.NOME_PRODUTO, " +
				"PRODUTO.SUBGRUPOPRODUTOID, " +
				"PRODUTO.DS_PRODUTO, " +
				"PRODUTO.REFERENCIA_PRODUTO, " +
				"PRODUTO.UNIDADECOMPRA, " +
				"PRODUTO.UNIDADEVENDA, " +
				"PRODUTO.VL_PRECOVENDA_PRODUTO, " +
				"PRODUTO.MARCAID, " +
				"PRODUTO.TIPOPRODUTOID, " +
				"PRODUTO.ESTOQUE, " +
				"PRODUTO.ESTOQUE_COMERCIO, " +
				"PRODUTO.COD_PRODEMPRESA_PRODUTO, " +
				"PRODUTO.QT_MULTIPLO_PRODUTO_QTDCOMPRA, " +
				"PRODUTO.REFERENCIA_TECNICA_PRODUTO" +
				" FROM TABELAPRECOPRODUTO" +
				" JOIN PRODUTO ON PRODUTO.PRODUTOID = TABELAPRECOPRODUTO.PRODUTOID" +
				" LEFT JOIN SUBGRUPOPRODUTO ON SUBGRUPOPRODUTO.SUBGRUPOPRODUTOID = PRODUTO.SUBGRUPOPRODUTOID" +
				" WHERE  TABELAPRECOPRODUTO.TABELAPRECOID = " + tabelaPrecoId +
				" AND (" + where + ")");

		// sqlExtra goes right after the closing parenthesis and before ORDER BY, so it needs its
		// own leading space and operator; a null value would fail at equals.
		if(!sqlExtra.equals("")) {
			sql.append(sqlExtra);
		}

		sql.append(" ORDER BY PRODUTO.NOME_PRODUTO ");

		return getTabelaPrecoProduto(context, sql.toString(), cliente);
	}

	/**
	 * Runs the query and maps each row to a TabelaPrecoProduto holding a Produto. The
	 * LinkedHashMap keeps the query's name order and holds one entry per product id. Any exception
	 * returns null, and the cursor is closed in finally either way.
	 */
	private static List<TabelaPrecoProduto> getTabelaPrecoProduto(Context context, String sql, CadCftvCliente cliente) {
		HashMap<Integer, TabelaPrecoProduto> listaDeProdutos = new LinkedHashMap<Integer, TabelaPrecoProduto>();
		Cursor cursor = null;

		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sql, null);

			while(cursor.moveToNext()) {
				TabelaPrecoProduto tabelaPrecoProduto = new TabelaPrecoProduto();
				Produto produto = new Produto();

				tabelaPrecoProduto.setBoPromocaoTabelaPrecoProduto(cursor.getString(cursor.getColumnIndex("BO_PROMOCAO_TABELAPRECOPRODUTO")));
				tabelaPrecoProduto.setPcDescontoTabelaPrecoProduto(cursor.getDouble(cursor.getColumnIndex("PC_DESCONTO_TABPRECOPRODUTO")));
				// Both joined tables have a PRODUTOID column; the join makes them equal, so
				// whichever one getColumnIndex picks gives the same value.
				tabelaPrecoProduto.setProdutoId(cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
				tabelaPrecoProduto.setTabelaPrecoId(cursor.getInt(cursor.getColumnIndex("TABELAPRECOID")));
				tabelaPrecoProduto.setVlPrecoMinimoTabelaPrecoProduto(cursor.getDouble(cursor.getColumnIndex("VL_PRECOMINIMO_TABPRECOPRODUTO")));
				tabelaPrecoProduto.setVlPromocaoTabelaPrecoProduto(cursor.getDouble(cursor.getColumnIndex("VL_PROMOCAO_TABELAPRECOPRODUTO")));
				tabelaPrecoProduto.setValorUnitarioTabelaPrecoProduto(cursor.getDouble(cursor.getColumnIndex("VL_UNIT_TABELAPRECOPRODUTO")));

				produto.setBoComissaoProduto(cursor.getString(cursor.getColumnIndex("BO_COMISSAO_PRODUTO")));
				produto.setProdutoId(cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
				produto.setNomeProduto(cursor.getString(cursor.getColumnIndex("NOME_PRODUTO")));
				produto.setSubGrupoProdutoId(cursor.getInt(cursor.getColumnIndex("SUBGRUPOPRODUTOID")));
				produto.setDsProduto(cursor.getString(cursor.getColumnIndex("DS_PRODUTO")));
				produto.setReferenciaProduto(cursor.getString(cursor.getColumnIndex("REFERENCIA_PRODUTO")));
				produto.setUnidadeCompra(cursor.getString(cursor.getColumnIndex("UNIDADECOMPRA")));
				produto.setUnidadeVenda(cursor.getString(cursor.getColumnIndex("UNIDADEVENDA")));
				produto.setVlPrecoVendaProduto(cursor.getDouble(cursor.getColumnIndex("VL_PRECOVENDA_PRODUTO")));
				produto.setMarcaId(cursor.getInt(cursor.getColumnIndex("MARCAID")));
				produto.setTipoProdutoId(cursor.getInt(cursor.getColumnIndex("TIPOPRODUTOID")));
				produto.setEstoque(cursor.getDouble(cursor.getColumnIndex("ESTOQUE")));
				produto.setEstoqueComercio(cursor.getDouble(cursor.getColumnIndex("ESTOQUE_COMERCIO")));
				produto.setCodProdEmpresaProduto(cursor.getString(cursor.getColumnIndex("COD_PRODEMPRESA_PRODUTO")));
				produto.setQtMultiploProdutoQtdCompra(cursor.getDouble(cursor.getColumnIndex("QT_MULTIPLO_PRODUTO_QTDCOMPRA")));
				produto.setReferenciaTecnicaProduto(cursor.getString(cursor.getColumnIndex("REFERENCIA_TECNICA_PRODUTO")));
				produto.setClasFiscalId(cursor.getInt(cursor.getColumnIndex("CLASFISCALID")));

				tabelaPrecoProduto.setProduto(produto);
				// Taxes start empty and are set below only when a client is given and a tax row
				// comes back for the product.
				tabelaPrecoProduto.setTabelaPrecoImpostos(null);

				listaDeProdutos.put(tabelaPrecoProduto.getProdutoId(), tabelaPrecoProduto);
			}

			if(cliente != null && listaDeProdutos.size() > 0) {
				ArrayList<Integer> produtoIds = new ArrayList<>(listaDeProdutos.keySet());
				// Every row shares the price table id fixed in the WHERE clause, so the first
				// product's id stands for the whole list; taxes and IPI are then fetched once for
				// all product ids at the filial of Login.
				ArrayList<TabelaPrecoImpostos> tabelaPrecoImpostos = ControladorTabelaPrecoImpostos.getTabelaPrecoImpostos(context, cliente, produtoIds, listaDeProdutos.get(produtoIds.get(0)).getTabelaPrecoId(), Login.filial.getFilialId());
				HashMap<Integer, ClasFiscalIpi> clasFiscalIpi = new ControladorClasFiscalIpi().getClasFiscalIpi(context, produtoIds, Login.filial.getFilialId());
				for(TabelaPrecoImpostos tpi: tabelaPrecoImpostos) {
					TabelaPrecoProduto tpp = listaDeProdutos.get(tpi.getProdutoId());
					tpp.setTabelaPrecoImpostos(tpi);
					// The IPI entry is looked up by the product's CLASFISCALID; products without a
					// tax row get no IPI either.
					tpp.getProduto().setClasFiscalIpi(clasFiscalIpi.get(tpp.getProduto().getClasFiscalId()));
				}
			}

			return new ArrayList<>(listaDeProdutos.values());
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoProduto.class;
	}

	/**
	 * Lists each price table name with this product's unit price, cheapest first and by table name
	 * on ties; returns null if the query fails.
	 */
	public List<TabelaPrecoProdutoValores> getTabelaPrecoProdutosValores(Context context, int produtoId) {
		SQLiteDatabase db;
		Cursor cursor = null;
		List<TabelaPrecoProdutoValores> lista = new ArrayList<TabelaPrecoProdutoValores>();

		String sql = "SELECT TABELAPRECO.NOME_TABELAPRECO, " +
				"TABELAPRECOPRODUTO.VL_UNIT_TABELAPRECOPRODUTO" +
				" FROM TABELAPRECOPRODUTO" +
				" JOIN TABELAPRECO ON TABELAPRECO.TABELAPRECOID = TABELAPRECOPRODUTO.TABELAPRECOID" +
				" WHERE  TABELAPRECOPRODUTO.PRODUTOID = " + produtoId +
				" ORDER BY VL_UNIT_TABELAPRECOPRODUTO ASC, " +
				"TABELAPRECO.NOME_TABELAPRECO";

		try {
			db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sql, null);
			TabelaPrecoProdutoValores tabelaPrecoProduto;

			while (cursor.moveToNext()) {
				tabelaPrecoProduto = new TabelaPrecoProdutoValores();
				tabelaPrecoProduto.setNomeDaTabela(cursor.getString(cursor.getColumnIndex("NOME_TABELAPRECO")));
				tabelaPrecoProduto.setValorDoProduto(cursor.getDouble(cursor.getColumnIndex("VL_UNIT_TABELAPRECOPRODUTO")));

				lista.add(tabelaPrecoProduto);
			}
		} catch (Exception e) {
			e.printStackTrace();
			lista = null;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		return lista;
	}
}
