package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;
import br.com.norbedor.android.PedidoActivity;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.TabelaPrecoDescComissao;
import entidades.TabelaPrecoProdutoValoresComissaoVendedor;
import entidades.TabelaPrecoTpProdDescCom;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.List;

import util.ControladorDados;

/**
 * É responsável por controlar a TabelaPrecoTpProdDescCom.
 * 
 * 
 */
public class ControladorTabelaPrecoTpProdDescCom implements IControladorInsereDados {

	/**
	 * Insere ou Altera as informacoes da tabela
	 * 
	 * @param context
	 *            Contexto da aplicacao
	 * @param dataBase
	 *            Base de dados onde serao inseridas as informacoes
	 */
	@Override
	public void insereDados(Context context, SQLiteDatabase dataBase)
			throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// Downloads the rows for the logged-in vendedor (App.vendedor must be set) and writes them
		// into the dataBase passed by the caller, not into the DBHelper instance.
		String URL = "/SevenMobileWS/resources/tabelaPrecoTpProdDescCom/listaTabelaPrecoTpProdDescCom/" + App.vendedor.getVendedorId();
		ArrayList<TabelaPrecoTpProdDescCom> tabelaPrecoTpProdDescCom = ControladorDados.getResultadoWS(URL, TabelaPrecoTpProdDescCom.class);
		DBEstrutura.insereDados(context, tabelaPrecoTpProdDescCom, dataBase);
	}

	/**
	 * Retorna o percentual da variação de comissão do se existir para a tabela
	 * de preço acima do percentual de desconto aplicado. Se não, retorna zero.
	 * 
	 * @param context
	 *            : Contexto da aplicação.
	 * @param tabelaPrecoId
	 *            : Id da tabela de preço.
	 * @param percentualDesconto
	 *            : Percentual do desconto travado.
	 * @param tpProdutoId
	 *            : id do tipo de produto
	 * 
	 * @return Percentual de Comissão.
	 */
	public Double getPercentualVariacaoComissao(Context context, int tabelaPrecoId, Double percentualDesconto, int tpProdutoId) {
		String sql;
		TabelaPrecoDescComissao tabelaPrecoDescComissao = new TabelaPrecoDescComissao();
		// Stays null if the query throws. Callers then get null, not 0.0, and must tell "failed"
		// apart from "no reduction".
		Double pcVariacaoComissaoTabPrecoDc = null;
		Cursor cursor = null;

		// Discounts are compared with the sign flipped: percentualDesconto 5.0 becomes
		// "PC_DESCONTO_ITEM >= -5.0". percentualDesconto must not be null, because it is unboxed
		// here, outside the try. GROUP BY makes the query return no row at all when nothing
		// matches, which leads to the 0.0 branch.
		sql = "SELECT MIN(TABELAPRECO_TPPROD_DESC_COM1.PC_REDUCAO_COMISSAO1) PERC_COMISSAO "
				+ " FROM TABELAPRECO_TPPROD_DESC_COM1 "
				+ "  JOIN TABELAPRECO_TPPROD ON TABELAPRECO_TPPROD.TABELAPRECOTPPRODID = TABELAPRECO_TPPROD_DESC_COM1.TABELAPRECOTPPRODID "
				+ " WHERE TABELAPRECO_TPPROD_DESC_COM1.PC_DESCONTO_ITEM >= " + (percentualDesconto * -1) + " AND TABELAPRECO_TPPROD.TABELAPRECOID = " + tabelaPrecoId
				+ " AND TABELAPRECO_TPPROD.TIPOPRODUTOID = " + tpProdutoId
				+ " GROUP BY TABELAPRECO_TPPROD_DESC_COM1.TABELAPRECOTPPRODID ";

		try {
			cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
			// Only the first group's MIN is read, so with several TABELAPRECOTPPRODID groups the
			// others are ignored.
			if (cursor.moveToFirst()) {
				tabelaPrecoDescComissao.setPcVariacaoComissaoTabPrecoDc(cursor.getDouble(cursor.getColumnIndex("PERC_COMISSAO")));
				pcVariacaoComissaoTabPrecoDc = tabelaPrecoDescComissao.getPcVariacaoComissaoTabPrecoDc();
			} else {
				pcVariacaoComissaoTabPrecoDc = 0.0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return pcVariacaoComissaoTabPrecoDc;
	}

	/**
	 * Defini se o desconto travado está dentro da margem das comissões
	 * dispóniveis para os descontos.
	 * 
	 * @param context
	 *            : Contexto da aplicação.
	 * @param tabelaPrecoId
	 *            : Id da tabela de preço.
	 * @param percentualDescontoComissao
	 *            : Percentual da comissão atual.
	 * @param tpProdutoId
	 *            : id do tipo de produto
	 * 
	 * @return true se estiver dentro do limite. false se estiver fora.
	 */
	public Boolean estaDentroDoLimiteDeDescontoDaComissao(Context context, int tabelaPrecoId, Double percentualDescontoComissao, int tpProdutoId) {
		String sql;
		// Three states: true or false from the comparison, null when the query fails.
		Boolean estaDentroDoLimite;
		Cursor cursor = null;

		sql = " SELECT MIN(TABELAPRECO_TPPROD_DESC_COM1.PC_DESCONTO_ITEM) MINDESCONTO, "
				+ " MAX(TABELAPRECO_TPPROD_DESC_COM1.PC_DESCONTO_ITEM) MAXDESCONTO "
				+ " FROM TABELAPRECO_TPPROD_DESC_COM1 "
				+ " JOIN TABELAPRECO_TPPROD ON TABELAPRECO_TPPROD.TABELAPRECOTPPRODID = TABELAPRECO_TPPROD_DESC_COM1.TABELAPRECOTPPRODID "
				+ " WHERE TABELAPRECO_TPPROD.TABELAPRECOID = " + tabelaPrecoId + " AND TABELAPRECO_TPPROD.TIPOPRODUTOID = " + tpProdutoId;

		try {
			cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
			// Flips the sign and truncates toward zero at six decimals: 2.3456789 gives -2.345678.
			// The int cast saturates, so magnitudes above about 2147.48 are clamped.
			Double percentualDescontoComissaoMIL =  (double)(int)(percentualDescontoComissao*-1*1e6)/1e6;
			if (cursor.moveToFirst() && !cursor.isNull(cursor.getColumnIndex("MINDESCONTO"))) {
				// The discount must lie within [MINDESCONTO, MAXDESCONTO], inclusive at both ends.
				if (percentualDescontoComissaoMIL < cursor.getDouble(cursor.getColumnIndex("MINDESCONTO"))
						|| percentualDescontoComissaoMIL > cursor.getDouble(cursor.getColumnIndex("MAXDESCONTO"))) {
					estaDentroDoLimite = false;
				} else {
					estaDentroDoLimite = true;
				}
			} else {
				estaDentroDoLimite = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			estaDentroDoLimite = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return estaDentroDoLimite;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço T.P. (Descontos)";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoTpProdDescCom.class;
	}

	/**
	 * Retorna uma lista com uma tabela que o primeiro valor é o preço do
	 * produto que resulta no desconto do primeiro item e o segundo elemento é o
	 * desconto do segundo item e assim consecutivamente.
	 * 
	 * @param context
	 *            : Contexto da aplicação.
	 * @param produtoId
	 *            : Id do produto.
	 * @return Lista com os valores dos produtos.
	 */
	public List<TabelaPrecoProdutoValoresComissaoVendedor> getTabelaPrecoProdutoValoresComissaoVendedor(Context context, int produtoId) {
		String sql;
		Cursor cursor = null;
		List<TabelaPrecoProdutoValoresComissaoVendedor> lista = new ArrayList<TabelaPrecoProdutoValoresComissaoVendedor>();

		// The price table comes from PedidoActivity.pedidoVenda, not from a parameter, so a
		// current order with a tabela de preço must exist. Rows are ordered by ascending discount,
		// and the list keeps that order.
		sql = " SELECT "
				+ " TABELAPRECO_TPPROD_DESC_COM1.PC_DESCONTO_ITEM, "
				+ " TABELAPRECO_TPPROD_DESC_COM1.PC_REDUCAO_COMISSAO1, "
				+ " TABELAPRECOPRODUTO.VL_UNIT_TABELAPRECOPRODUTO "
				+ " FROM TABELAPRECO_TPPROD_DESC_COM1 "
				+ " JOIN TABELAPRECO_TPPROD ON TABELAPRECO_TPPROD.TABELAPRECOTPPRODID = TABELAPRECO_TPPROD_DESC_COM1.TABELAPRECOTPPRODID "
				+ " JOIN PRODUTO ON PRODUTO.TIPOPRODUTOID = TABELAPRECO_TPPROD.TIPOPRODUTOID "
				+ "JOIN TABELAPRECOPRODUTO ON TABELAPRECOPRODUTO.TABELAPRECOID = TABELAPRECO_TPPROD.TABELAPRECOID AND TABELAPRECOPRODUTO.PRODUTOID = PRODUTO.PRODUTOID "
				+ "WHERE TABELAPRECOPRODUTO.TABELAPRECOID = " + PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId()
				+ " AND TABELAPRECOPRODUTO.PRODUTOID = " + produtoId
				+ " ORDER BY  TABELAPRECO_TPPROD_DESC_COM1.PC_DESCONTO_ITEM";
		try {
			cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
			TabelaPrecoProdutoValoresComissaoVendedor tabelaPrecoProdutoComissaoVendedor;
			while (cursor.moveToNext()) {
				tabelaPrecoProdutoComissaoVendedor = new TabelaPrecoProdutoValoresComissaoVendedor();
				tabelaPrecoProdutoComissaoVendedor.setPercentualDesconto(cursor.getDouble(cursor.getColumnIndex("PC_DESCONTO_ITEM")));

				tabelaPrecoProdutoComissaoVendedor.setVarComissao(cursor.getDouble(cursor.getColumnIndex("PC_REDUCAO_COMISSAO1")));

				double valorDaTabela = cursor.getDouble(cursor.getColumnIndex("VL_UNIT_TABELAPRECOPRODUTO"));

				// Discounts are stored as negative percentages: 100.00 with PC_DESCONTO_ITEM -10
				// gives 100 * (1 - 0.10) = 90.00.
				double valorUnitario = valorDaTabela * (1 + (cursor.getDouble(cursor.getColumnIndex("PC_DESCONTO_ITEM")) / 100));

				tabelaPrecoProdutoComissaoVendedor.setValorUnidade(valorUnitario);

				lista.add(tabelaPrecoProdutoComissaoVendedor);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the result is null. With no matching rows it is an empty list.
			lista = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return lista;
	}

}
