/*
 * Syncs the seller's discount-to-commission steps for each price table into SQLite, then answers
 * order-screen questions from the stored steps. Each step pairs a discount percentage with a
 * commission variation. The query methods open the shared DBHelper database, read the aggregates
 * or rows they need, and always close the cursor in finally. Discounts reach these methods as
 * negative numbers, and the SQL or Java flips their sign before comparing them with the stored
 * steps.
 */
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

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.List;

import util.ControladorDados;

public class ControladorTabelaPrecoDescComissao implements
		IControladorInsereDados {

	public ControladorTabelaPrecoDescComissao() {
		super();
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase database)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/tabelaprecodesccomissao/listaTabelaPrecoDescComissao/"
				+ App.vendedor.getVendedorId() + "/" + 0;

		ArrayList<?> tabelaPrecoDescComissoes = ControladorDados
				.getResultadoWS(URL, TabelaPrecoDescComissao.class);
		DBEstrutura.insereDados(context, tabelaPrecoDescComissoes, database);

	}

	/**
	 * Returns the smallest commission variation among the steps whose discount is at least the
	 * requested one, 0.0 when no step qualifies, and null if the query throws.
	 */
	public Double getPercentualVariacaoComissao(Context ctx,
			int tabelaPrecoId, Double percentualDesconto) {

		Cursor cursor = null;
		Double percComissao = null;
		TabelaPrecoDescComissao tabelaPrecoDescComissao = new TabelaPrecoDescComissao();

		// The discount is negated while the string is built. A null percentualDesconto therefore
		// throws here, before the try. Example: -5.0 becomes "PC_DESCONTO_TABPRECODC >= 5.0".
		String sql = "SELECT MIN(TABELAPRECO_DESC_COMISSAO.PC_VARIACAOCOMISSAO_TABPRECODC) PERC_COMISSAO "
				+ " FROM TABELAPRECO_DESC_COMISSAO   "
				+ "JOIN TABELAPRECO ON TABELAPRECO.TABELAPRECOID = TABELAPRECO_DESC_COMISSAO.TABELAPRECOID "
				+ " WHERE TABELAPRECO_DESC_COMISSAO.PC_DESCONTO_TABPRECODC >= "
				+ percentualDesconto * -1
				+ " AND TABELAPRECO_DESC_COMISSAO.TABELAPRECOID = "
				+ tabelaPrecoId
				+ " GROUP BY TABELAPRECO_DESC_COMISSAO.TABELAPRECOID ";
		try {

			cursor = DBHelper.getInstacia(ctx).getWritableDatabase()
					.rawQuery(sql, null);
			// GROUP BY yields no row at all when nothing matches, and that case lands in the else
			// branch with 0.0.
			if (cursor.moveToFirst()) {
				tabelaPrecoDescComissao
						.setPcVariacaoComissaoTabPrecoDc(cursor.getDouble(cursor
								.getColumnIndex("PERC_COMISSAO")));
				percComissao = tabelaPrecoDescComissao.getPcVariacaoComissaoTabPrecoDc();
			} else {
				percComissao = 0.0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}

		return percComissao;
	}

	/**
	 * Checks whether the sign-flipped discount lies within the [MIN, MAX] range of the table's
	 * steps. A table with no steps counts as inside. The method returns null if anything throws,
	 * including a null discount at the negation.
	 */
	public Boolean estaDentroDoLimiteDeDescontoDaComissao(Context ctx, int tabelaPrecoId,
			Double percentualDescontoComissao) {
		Cursor cursor = null;
		Boolean estaDentro = null;
		String sql = "SELECT MIN(TABELAPRECO_DESC_COMISSAO.PC_DESCONTO_TABPRECODC) MINDESCONTO, MAX(TABELAPRECO_DESC_COMISSAO.PC_DESCONTO_TABPRECODC) MAXDESCONTO "
				+ "FROM TABELAPRECO_DESC_COMISSAO WHERE TABELAPRECO_DESC_COMISSAO.TABELAPRECOID = "
				+ tabelaPrecoId;
		try {
			cursor = DBHelper.getInstacia(ctx).getWritableDatabase()
					.rawQuery(sql, null);

			// inverte o sinal e trunca em 6 casas decimais
			Double percentual = percentualDescontoComissao * -1;
			// The int cast truncates toward zero. Example: -2.1234567 is negated to 2.1234567,
			// becomes 2123456, and then 2.123456.
			percentual = ((int) (percentual * 1000000)) / 1000000.0;

			// An aggregate without GROUP BY always returns one row. For a table with no steps, MIN
			// and MAX are therefore NULL, and the else branch handles that case.
			if (cursor.moveToFirst() && !cursor.isNull(cursor.getColumnIndex("MINDESCONTO"))) {

				// Example: steps range from 0 to 10, and an input of -12 becomes 12. Since 12 >
				// 10, the result is false; the bounds themselves count as inside.
				if (percentual < cursor.getDouble(cursor
						.getColumnIndex("MINDESCONTO"))
						|| percentual > cursor.getDouble(cursor
								.getColumnIndex("MAXDESCONTO"))) {
					estaDentro = false;

				} else {
					estaDentro = true;

				}
				
			
			} else
				estaDentro = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}

		return estaDentro;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tabela de Preço (Descontos)";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return TabelaPrecoDescComissao.class;
	}

	/**
	 * Lists every discount step of the current order's price table for one product, in ascending
	 * discount order, with the unit price each step implies. The list is empty when nothing
	 * matches and null on any query failure, so callers get no partial results.
	 */
	public List<TabelaPrecoProdutoValoresComissaoVendedor> getTabelaPrecoProdutoValoresComissaoVendedor(
	        final Context context, final int produtoId) {
		
		List<TabelaPrecoProdutoValoresComissaoVendedor> lista = new ArrayList<TabelaPrecoProdutoValoresComissaoVendedor>();
	

		StringBuilder builder = new StringBuilder();

		builder.append("SELECT ");
		builder.append("TABELAPRECO_DESC_COMISSAO.PC_DESCONTO_TABPRECODC, ");
		builder.append("TABELAPRECO_DESC_COMISSAO.PC_VARIACAOCOMISSAO_TABPRECODC, ");
		builder.append("TABELAPRECOPRODUTO.VL_UNIT_TABELAPRECOPRODUTO ");
		builder.append("FROM TABELAPRECO_DESC_COMISSAO,TABELAPRECOPRODUTO ");
		builder.append("WHERE TABELAPRECOPRODUTO.TABELAPRECOID = TABELAPRECO_DESC_COMISSAO.TABELAPRECOID ");
		builder.append("AND TABELAPRECO_DESC_COMISSAO.TABELAPRECOID = ");
		// The price table comes from the static PedidoActivity.pedidoVenda, not from a parameter.
		// The order must already have a price table, and this line runs outside the try.
		builder.append(PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId());
		builder.append(" AND TABELAPRECOPRODUTO.PRODUTOID = ");
		builder.append(produtoId);
		builder.append(" ORDER BY  TABELAPRECO_DESC_COMISSAO.PC_DESCONTO_TABPRECODC");

		Cursor cursor = null;

		try {
			cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(builder.toString(), null);
			
			while(cursor.moveToNext()) {
			
			    TabelaPrecoProdutoValoresComissaoVendedor tabelaPrecoProdutoComissaoVendedor = new TabelaPrecoProdutoValoresComissaoVendedor();
			    tabelaPrecoProdutoComissaoVendedor.setPercentualDesconto(cursor.getDouble(cursor.getColumnIndex("PC_DESCONTO_TABPRECODC")));
			    tabelaPrecoProdutoComissaoVendedor.setVarComissao(cursor.getDouble(cursor.getColumnIndex("PC_VARIACAOCOMISSAO_TABPRECODC")));
			    
			    final double valorDaTabela = cursor.getDouble(cursor.getColumnIndex("VL_UNIT_TABELAPRECOPRODUTO"));
			    
			    // The unit price is the table price scaled by (1 + discount/100). Example: 50.0
			    // with -10 gives 50 × 0.9 = 45.0.
			    final double valorUnitario = valorDaTabela * ((cursor.getDouble(cursor.getColumnIndex("PC_DESCONTO_TABPRECODC")) / 100) + 1);
				
				tabelaPrecoProdutoComissaoVendedor.setValorUnidade(valorUnitario);
			    	
			    lista.add(tabelaPrecoProdutoComissaoVendedor);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A failure mid-loop discards any rows already built.
			lista = null;
						
		} finally {
			if(cursor != null)
				cursor.close();
		}

		return lista;
	}

}
