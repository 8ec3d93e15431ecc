/*
 * Reads and writes the line items of sales orders in the local SQLite table PEDIDOVENDA_ITEM, and
 * keeps product stock in step through ControladorProduto whenever an item is inserted, updated or
 * deleted. Every method is static and gets its own handle from the DBHelper instance; only the
 * batch insert wraps its work in a transaction. Loading builds PedidoVendaItem objects from a
 * joined query and attaches the CFOP and tax-situation objects looked up for each row. Writes copy
 * entity fields into ContentValues and stamp the user and seller ids held in App. Two helpers test
 * quantity multiples and price-table rules against the order held in PedidoActivity.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import br.com.norbedor.android.App;
import br.com.norbedor.android.PedidoActivity;

import dataBaseUtil.DBHelper;

import entidades.PedidoVenda;
import entidades.PedidoVendaItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so every call works only from its arguments, the static App and PedidoActivity
 * values, and the database.
 */
public class ControladorPedidoVendaItem {

	/**
	 * Returns the items of one order sorted by item id. Each item also gets BO_LEMBRETE: 'SIM'
	 * when at least one LEMBRETES row matches the item's product, the order's client (CADCFTVID)
	 * and the order's seller, otherwise 'NAO'. The result is an empty list when the order has no
	 * items and null when a SQL error is caught.
	 */
	public static ArrayList<PedidoVendaItem> getListaPedidoVendaItemDoPedido(Context context, Integer pedidoVendaId) {
		Cursor cursor = null;
		// Stays null only on the catch paths, because the list is created as the first step of the
		// try.
		ArrayList<PedidoVendaItem> listaPedidoVendaItem = null;
		try {
			listaPedidoVendaItem = new ArrayList<PedidoVendaItem>();
			// A writable handle is requested even though this method only reads.
			SQLiteDatabase database = DBHelper.getInstacia(context).getWritableDatabase();
			// The order id is concatenated into the SQL text. A null id becomes "= null", which
			// SQL never treats as true, so no rows come back. The inner JOIN on PEDIDOVENDA drops
			// items with no matching order row. The LEFT JOIN adds no selected columns and keeps
			// items whose tax situation is absent.
			cursor = database.rawQuery("SELECT PEDIDOVENDA_ITEM.PEDIDOVENDAITEMID, PEDIDOVENDA_ITEM.PEDIDOVENDAID, " +
					"PEDIDOVENDA_ITEM.PRODUTOID, PEDIDOVENDA_ITEM.QT_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_UNIT_PEDIDOVENDA_ITEM, " +
					"PEDIDOVENDA_ITEM.VL_TOTAL_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_PRECOTAB_PEDIDOVENDA_ITEM, " +
					"PEDIDOVENDA_ITEM.PC_DESC_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.DT_DIGITACAO_PEDIDOVENDA_ITEM, " +
					"PEDIDOVENDA_ITEM.DS_PRODUTO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VENDEDORID, PEDIDOVENDA_ITEM.USUARIOID, " +
					"PEDIDOVENDA_ITEM.BO_PROMOCAO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.PC_VAR_COM_PEDIDOVENDA_ITEM, " +
					"PEDIDOVENDA_ITEM.PC_COMISSAO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.PC_DESC_COM_PEDIDOVENDA_ITEM, " +
					"PEDIDOVENDA_ITEM.PC_DESC_TABELA_PRECO, PEDIDOVENDA_ITEM.OBS_PRODUTO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.CFOPID, " +
					"PEDIDOVENDA_ITEM.SITUACAOTRIBUTARIAIPIID, PEDIDOVENDA_ITEM.BC_IPI_PEDIDOVENDA_ITEM, " +
					"PEDIDOVENDA_ITEM.PC_IPI_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_IPI_PEDIDOVENDA, " +
					"PEDIDOVENDA_ITEM.PC_MVA_SUB_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.PC_REDUCAO_BASE_ICMS_SUBSTTRIB, " +
					"PEDIDOVENDA_ITEM.PC_EX_SUB_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_BC_ICMSSUB_PEDIDOVENDA, " +
					"PEDIDOVENDA_ITEM.VL_ICMSSUB_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.SITUACAOTRIBUTARIAID, " +
					"PEDIDOVENDA_ITEM.PC_REDICMS_PEDIDOVENDA_ITEM,PEDIDOVENDA_ITEM.BO_SUBST_PEDIDOVENDA_ITEM, " +
					"PEDIDOVENDA_ITEM.VL_SUFRAMA_COFINS_PED_ITEM, PEDIDOVENDA_ITEM.VL_SUFRAMA_PEDIDOVENDA_ITEM," +
					"PEDIDOVENDA_ITEM.VL_SUFRAMA_PIS_PED_ITEM, PEDIDOVENDA_ITEM.PC_SUFRAMA_COFINS_PED_ITEM, " +
					"PEDIDOVENDA_ITEM.PC_SUFRAMA_PEDIDOVENDA_ITEM," +
					"PEDIDOVENDA_ITEM.PC_SUFRAMA_PIS_PED_ITEM, PEDIDOVENDA_ITEM.VL_BASEICMS_PEDIDOVENDA_ITEM, " +
					"PEDIDOVENDA_ITEM.VL_ICMS_PEDIDOVENDA_ITEM, " +

					" CASE WHEN " +

					" (SELECT \tCOUNT(LEMBRETEID) "+

					" FROM LEMBRETES "+

					" WHERE LEMBRETES.PRODUTOID = PEDIDOVENDA_ITEM.PRODUTOID "+

					" \tAND LEMBRETES.CLIENTEID = PEDIDOVENDA.CADCFTVID "+

					" \tAND LEMBRETES.VENDEDORID = PEDIDOVENDA.VENDEDORID "+

					" ) > 0 THEN 'SIM' ELSE 'NAO' END AS BO_LEMBRETE "+

					"FROM PEDIDOVENDA_ITEM JOIN PEDIDOVENDA ON PEDIDOVENDA.PEDIDOVENDAID = PEDIDOVENDA_ITEM.PEDIDOVENDAID " +
					"LEFT JOIN SITUACAOTRIBUTARIA ON SITUACAOTRIBUTARIA.SITUACAOTRIBUTARIAID = PEDIDOVENDA_ITEM.SITUACAOTRIBUTARIAID " +
					"WHERE PEDIDOVENDA_ITEM.PEDIDOVENDAID = "+
					pedidoVendaId+" ORDER BY PEDIDOVENDA_ITEM.PEDIDOVENDAITEMID ",
					null);

			// The cursor starts before the first row, so moveToNext visits every row and skips the
			// body entirely when the query found nothing.
			while(cursor.moveToNext()){
				PedidoVendaItem pedidoVendaItem = new PedidoVendaItem();
				// Columns are fetched by name, so each name must match one in the select list
				// above; a misspelled name gives index -1.
				pedidoVendaItem.setPedidoVendaItemId(cursor.getInt(cursor.getColumnIndex("PEDIDOVENDAITEMID")));
				pedidoVendaItem.setPedidoVendaId(cursor.getInt(cursor.getColumnIndex("PEDIDOVENDAID")));
				pedidoVendaItem.setProdutoId(cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
				pedidoVendaItem.setQtPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("QT_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setVlUnitPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("VL_UNIT_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setVlTotalPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("VL_TOTAL_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setVlPrecoTabPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("VL_PRECOTAB_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setPcDescPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_DESC_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setDtDigitacaoPedidoVendaItem(cursor.getString(cursor.getColumnIndex("DT_DIGITACAO_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setDsProdutoPedidoVendaItem(cursor.getString(cursor.getColumnIndex("DS_PRODUTO_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setVendedorId(cursor.getInt(cursor.getColumnIndex("VENDEDORID")));
				pedidoVendaItem.setUsuarioId(cursor.getInt(cursor.getColumnIndex("USUARIOID")));
				pedidoVendaItem.setBoPromocaoPedidoVendaItem(cursor.getString(cursor.getColumnIndex("BO_PROMOCAO_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setPcVarComPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_VAR_COM_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setPcComissaoPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_COMISSAO_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setPcDescComPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_DESC_COM_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setPcDescTabelaPrecoPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_DESC_TABELA_PRECO")));
				pedidoVendaItem.setObsProdutoPedidoVendaItem(cursor.getString(cursor.getColumnIndex("OBS_PRODUTO_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setCfopId(cursor.getInt(cursor.getColumnIndex("CFOPID")));
				pedidoVendaItem.setSituacaoTributariaIpiId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAIPIID")));
				pedidoVendaItem.setBcIpiPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("BC_IPI_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setPcIpiPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_IPI_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setVlIpiPedidoVenda(cursor.getDouble(cursor.getColumnIndex("VL_IPI_PEDIDOVENDA")));
				pedidoVendaItem.setPcMvaSubPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_MVA_SUB_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setPcReducaoBaseIcmsSubstTrib(cursor.getDouble(cursor.getColumnIndex("PC_REDUCAO_BASE_ICMS_SUBSTTRIB")));
				pedidoVendaItem.setPcExSubPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_EX_SUB_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setVlBcIcmsSubPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("VL_BC_ICMSSUB_PEDIDOVENDA")));
				pedidoVendaItem.setVlIcmsSubPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("VL_ICMSSUB_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setSituacaoTributariaId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAID")));
				pedidoVendaItem.setPcRedIcmsPedidoVendaItem(cursor.getDouble(cursor.getColumnIndex("PC_REDICMS_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setBoSubstPedidoVendaItem(cursor.getString(cursor.getColumnIndex("BO_SUBST_PEDIDOVENDA_ITEM")));
				// BO_LEMBRETE is the alias of the CASE expression in the query, not a stored
				// column.
				pedidoVendaItem.setBoLembrete(cursor.getString(cursor.getColumnIndex("BO_LEMBRETE")));
				pedidoVendaItem.setVlSuframaCofinsPedItem(cursor.getDouble(cursor.getColumnIndex("VL_SUFRAMA_COFINS_PED_ITEM")));
				pedidoVendaItem.setVlSuframaPedidovendaItem(cursor.getDouble(cursor.getColumnIndex("VL_SUFRAMA_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setVlSuframaPisPedItem(cursor.getDouble(cursor.getColumnIndex("VL_SUFRAMA_PIS_PED_ITEM")));
				pedidoVendaItem.setPcSuframaCofinsPedItem(cursor.getDouble(cursor.getColumnIndex("PC_SUFRAMA_COFINS_PED_ITEM")));
				pedidoVendaItem.setPcSuframaPedidovendaItem(cursor.getDouble(cursor.getColumnIndex("PC_SUFRAMA_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setPcSuframaPisPedItem(cursor.getDouble(cursor.getColumnIndex("PC_SUFRAMA_PIS_PED_ITEM")));
				pedidoVendaItem.setVlBaseIcms(cursor.getDouble(cursor.getColumnIndex("VL_BASEICMS_PEDIDOVENDA_ITEM")));
				pedidoVendaItem.setVlIcms(cursor.getDouble(cursor.getColumnIndex("VL_ICMS_PEDIDOVENDA_ITEM")));

				// New controllers are created for every row, so an order with N items triggers 3N
				// extra lookups after the main query.
				ControladorCfop controladorCfop = new ControladorCfop();
				ControladorSituacaoTributariaIpi controladorSituacaoTributariaIpi = new ControladorSituacaoTributariaIpi();
				ControladorSituacaoTributaria controladorSituacaoTributaria = new ControladorSituacaoTributaria();

				// The ids read a few lines above drive these lookups, so the id setters must run
				// first.
				pedidoVendaItem.setCfop(controladorCfop.getCfop(context, pedidoVendaItem.getCfopId()));
				pedidoVendaItem.setSituacaoTributariaIpi(controladorSituacaoTributariaIpi.getSituacaoTributariaIpi(context, pedidoVendaItem.getSituacaoTributariaIpiId()));
				pedidoVendaItem.setSituacaoTributaria(controladorSituacaoTributaria.getSituacaoTributaria(context, pedidoVendaItem.getSituacaoTributariaId()));
				listaPedidoVendaItem.add(pedidoVendaItem);

			}
		} catch (SQLiteException e) {
			// Errors are only printed. Callers must treat null as failure, which differs from an
			// empty list meaning no items.
			e.printStackTrace();
			return null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}finally{
			// Runs on success and after either catch, so the cursor is closed even when the method
			// returns null.
			if(cursor!=null){
				cursor.close();
			}
		}
		return listaPedidoVendaItem;
	}

	// Insert PedidoVendaItem
	public static Boolean inserePedidoVendaItemNovo(List<PedidoVendaItem> listaPedidoVendaItem, Context context) {
		// Inserts all given items under the current order id and lowers stock for each, inside one
		// transaction on this handle. The method returns true only when the loop finishes. Any
		// exception skips setTransactionSuccessful, so endTransaction rolls back the writes made
		// so far on this handle. An empty list commits nothing and still returns true.
		boolean sucesso = false;
		SQLiteDatabase database = null;
		try {
			database = DBHelper.getInstacia(context).getWritableDatabase();
			// Begun before the loop so that all the inserts and stock decreases commit together or
			// not at all.
			database.beginTransaction();
			for (int i = 0; i < listaPedidoVendaItem.size(); i++) {
				ContentValues contentValues = new ContentValues();
				PedidoVendaItem pedidoVendaItem = listaPedidoVendaItem.get(i);
				// The order id comes from ControladorPedidoVenda rather than from the item, and it
				// is fetched again on every iteration. The open handle is passed, so the lookup
				// runs inside this transaction.
				contentValues.put("PEDIDOVENDAID", ControladorPedidoVenda.getPedidoVendaIdAtual(database, context));
				contentValues.put("PRODUTOID", pedidoVendaItem.getProduto().getProdutoId());
				contentValues.put("QT_PEDIDOVENDA_ITEM", pedidoVendaItem.getQtPedidoVendaItem());
				contentValues.put("VL_UNIT_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlUnitPedidoVendaItem());
				// The total is cut to two decimals toward negative infinity. For example, 10.239
				// becomes 10.23 and -1.231 becomes -1.24. BigDecimal.valueOf starts from the
				// double's shortest decimal text, so 10.239 is not distorted before the cut.
				contentValues.put("VL_TOTAL_PEDIDOVENDA_ITEM", BigDecimal.valueOf(pedidoVendaItem.getVlTotalPedidoVendaItem()).setScale(2, RoundingMode.FLOOR).doubleValue());
				contentValues.put("DT_DIGITACAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getDtDigitacaoPedidoVendaItem());
				contentValues.put("PC_DESC_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcDescPedidoVendaItem());
				// App.usuario and App.vendedor must be set. A null here throws, the broad catch
				// below returns false, and the transaction rolls back.
				contentValues.put("USUARIOID", App.usuario.getUsuarioId());
				contentValues.put("VENDEDORID", App.vendedor.getVendedorId());
				contentValues.put("DS_PRODUTO_PEDIDOVENDA_ITEM", pedidoVendaItem.getDsProdutoPedidoVendaItem());
				contentValues.put("VL_PRECOTAB_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlPrecoTabPedidoVendaItem());
				contentValues.put("BO_PROMOCAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getBoPromocaoPedidoVendaItem());
				contentValues.put("PC_VAR_COM_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcVarComPedidoVendaItem());
				contentValues.put("PC_COMISSAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcComissaoPedidoVendaItem());
				contentValues.put("PC_DESC_COM_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcDescComPedidoVendaItem());
				contentValues.put("PC_DESC_TABELA_PRECO", pedidoVendaItem.getPcDescTabelaPrecoPedidoVendaItem());
				contentValues.put("OBS_PRODUTO_PEDIDOVENDA_ITEM", pedidoVendaItem.getObsProdutoPedidoVendaItem());
				contentValues.put("CFOPID", pedidoVendaItem.getCfopId());
				contentValues.put("SITUACAOTRIBUTARIAIPIID", pedidoVendaItem.getSituacaoTributariaIpiId());
				contentValues.put("BC_IPI_PEDIDOVENDA_ITEM", pedidoVendaItem.getBcIpiPedidoVendaItem());
				contentValues.put("PC_IPI_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcIpiPedidoVendaItem());
				contentValues.put("VL_IPI_PEDIDOVENDA", pedidoVendaItem.getVlIpiPedidoVenda());
				contentValues.put("PC_MVA_SUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcMvaSubPedidoVendaItem());
				contentValues.put("PC_REDUCAO_BASE_ICMS_SUBSTTRIB", pedidoVendaItem.getPcReducaoBaseIcmsSubstTrib());
				contentValues.put("PC_EX_SUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcExSubPedidoVendaItem());
				contentValues.put("VL_BC_ICMSSUB_PEDIDOVENDA", pedidoVendaItem.getVlBcIcmsSubPedidoVendaItem());
				contentValues.put("VL_ICMSSUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlIcmsSubPedidoVendaItem());
				contentValues.put("SITUACAOTRIBUTARIAID", pedidoVendaItem.getSituacaoTributariaId());
				contentValues.put("PC_REDICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcRedIcmsPedidoVendaItem());
				contentValues.put("BO_SUBST_PEDIDOVENDA_ITEM", pedidoVendaItem.getBoSubstPedidoVendaItem());
				contentValues.put("VL_SUFRAMA_COFINS_PED_ITEM", pedidoVendaItem.getVlSuframaCofinsPedItem());
				contentValues.put("VL_SUFRAMA_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlSuframaPedidovendaItem());
				contentValues.put("VL_SUFRAMA_PIS_PED_ITEM", pedidoVendaItem.getVlSuframaPisPedItem());
				contentValues.put("PC_SUFRAMA_COFINS_PED_ITEM", pedidoVendaItem.getPcSuframaCofinsPedItem());
				contentValues.put("PC_SUFRAMA_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcSuframaPedidovendaItem());
				contentValues.put("PC_SUFRAMA_PIS_PED_ITEM", pedidoVendaItem.getPcSuframaPisPedItem());
				contentValues.put("VL_BASEICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlBaseIcms());
				contentValues.put("VL_ICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlIcms());

				//INSERE ITEM DO PEDIDO
				database.insertOrThrow("PEDIDOVENDA_ITEM", null, contentValues);
				
				//BAIXA ESTOQUE
				ControladorProduto.baixarEstoque(context, database, pedidoVendaItem.getProduto().getProdutoId(), pedidoVendaItem.getQtPedidoVendaItem());
			}
			// Reached only when every item was inserted and its stock lowered; endTransaction in
			// the finally block then commits.
			database.setTransactionSuccessful();
			sucesso = true;
		} catch (Exception e) {
			// Catching Exception also covers non-SQL failures such as a null product, so every
			// failure path ends in a rollback and a false result.
			e.printStackTrace();
			sucesso = false;
		} finally {
			if (database != null) {
				// The handle is null only if getWritableDatabase itself failed, and in that case
				// beginTransaction never ran, so there is nothing to end.
				database.endTransaction();
			}
		}

		return sucesso;
	}

	// Update Item
	public static void updatePedidoVendaItemAlterado(Context context, int pedidoVendaId, int pedidoVendaItemId, PedidoVendaItem pedidoVendaItem) {
		// Rewrites every stored column of one item, found by both order id and item id, and then
		// moves stock from the old quantity to the new one. PEDIDOVENDAID is not among the values,
		// so the item stays on its order. There is no transaction and no result. An error is only
		// printed, and a failure in the stock call leaves the row already updated.
		ContentValues contentValues = new ContentValues();
		contentValues.put("PRODUTOID", pedidoVendaItem.getProduto().getProdutoId());
		contentValues.put("QT_PEDIDOVENDA_ITEM", pedidoVendaItem.getQtPedidoVendaItem());
		contentValues.put("VL_UNIT_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlUnitPedidoVendaItem());
		contentValues.put("VL_TOTAL_PEDIDOVENDA_ITEM", BigDecimal.valueOf(pedidoVendaItem.getVlTotalPedidoVendaItem()).setScale(2, RoundingMode.FLOOR).doubleValue());
		contentValues.put("DT_DIGITACAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getDtDigitacaoPedidoVendaItem());
		contentValues.put("PC_DESC_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcDescPedidoVendaItem());
		contentValues.put("USUARIOID", App.usuario.getUsuarioId());
		contentValues.put("VENDEDORID", App.vendedor.getVendedorId());
		contentValues.put("DS_PRODUTO_PEDIDOVENDA_ITEM", pedidoVendaItem.getDsProdutoPedidoVendaItem());
		contentValues.put("VL_PRECOTAB_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlPrecoTabPedidoVendaItem());
		contentValues.put("BO_PROMOCAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getBoPromocaoPedidoVendaItem());
		contentValues.put("PC_VAR_COM_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcVarComPedidoVendaItem());
		contentValues.put("PC_COMISSAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcComissaoPedidoVendaItem());
		contentValues.put("PC_DESC_COM_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcDescComPedidoVendaItem());
		contentValues.put("PC_DESC_TABELA_PRECO", pedidoVendaItem.getPcDescTabelaPrecoPedidoVendaItem());
		contentValues.put("OBS_PRODUTO_PEDIDOVENDA_ITEM", pedidoVendaItem.getObsProdutoPedidoVendaItem());
		contentValues.put("CFOPID", pedidoVendaItem.getCfopId());
		contentValues.put("SITUACAOTRIBUTARIAIPIID", pedidoVendaItem.getSituacaoTributariaIpiId());
		contentValues.put("BC_IPI_PEDIDOVENDA_ITEM", pedidoVendaItem.getBcIpiPedidoVendaItem());
		contentValues.put("PC_IPI_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcIpiPedidoVendaItem());
		contentValues.put("VL_IPI_PEDIDOVENDA", pedidoVendaItem.getVlIpiPedidoVenda());
		contentValues.put("PC_MVA_SUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcMvaSubPedidoVendaItem());
		contentValues.put("PC_REDUCAO_BASE_ICMS_SUBSTTRIB", pedidoVendaItem.getPcReducaoBaseIcmsSubstTrib());
		contentValues.put("PC_EX_SUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcExSubPedidoVendaItem());
		contentValues.put("VL_BC_ICMSSUB_PEDIDOVENDA", pedidoVendaItem.getVlBcIcmsSubPedidoVendaItem());
		contentValues.put("VL_ICMSSUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlIcmsSubPedidoVendaItem());
		contentValues.put("SITUACAOTRIBUTARIAID", pedidoVendaItem.getSituacaoTributariaId());
		contentValues.put("PC_REDICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcRedIcmsPedidoVendaItem());
		contentValues.put("BO_SUBST_PEDIDOVENDA_ITEM", pedidoVendaItem.getBoSubstPedidoVendaItem());
		contentValues.put("VL_SUFRAMA_COFINS_PED_ITEM", pedidoVendaItem.getVlSuframaCofinsPedItem());
		contentValues.put("VL_SUFRAMA_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlSuframaPedidovendaItem());
		contentValues.put("VL_SUFRAMA_PIS_PED_ITEM", pedidoVendaItem.getVlSuframaPisPedItem());
		contentValues.put("PC_SUFRAMA_COFINS_PED_ITEM", pedidoVendaItem.getPcSuframaCofinsPedItem());
		contentValues.put("PC_SUFRAMA_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcSuframaPedidovendaItem());
		contentValues.put("PC_SUFRAMA_PIS_PED_ITEM", pedidoVendaItem.getPcSuframaPisPedItem());
		contentValues.put("VL_BASEICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlBaseIcms());
		contentValues.put("VL_ICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlIcms());
		
		try{
			SQLiteDatabase database = DBHelper.getInstacia(context).getWritableDatabase();
			// The stock adjustment below runs whether or not a row matched the where clause. It
			// receives both the new quantity and getQtPedidoVendaItemAntigo, so that value must
			// hold the quantity that was last saved.
			database.update("PEDIDOVENDA_ITEM", contentValues, "PEDIDOVENDAID=" +pedidoVendaId+" AND PEDIDOVENDAITEMID="+pedidoVendaItemId, null);
			
			//ATUALIZA ESTOQUE
			ControladorProduto.atualizarEstoque(context, database, pedidoVendaItem.getProduto().getProdutoId(), pedidoVendaItem.getQtPedidoVendaItem(), pedidoVendaItem.getQtPedidoVendaItemAntigo());
		}catch(SQLiteException e){
			e.printStackTrace();
		}catch (SQLException e){
			e.printStackTrace();
		}
	}

	// Remove Item
	public static void deleteItensDoPedido(PedidoVendaItem pedidoVendaItem, PedidoVenda pedidovenda, Context context) {
		// Deletes one item and then gives its stock back. The amount comes from
		// getQtPedidoVendaItemAntigo, the previously saved quantity, rather than any edited
		// quantity still on screen. This matches what the last insert or update took from stock.
		try{

			SQLiteDatabase database = DBHelper.getInstacia(context).getWritableDatabase();
			// Both ids are concatenated into the where clause. The order id comes from the order
			// object and the item id from the item.
			database.delete("PEDIDOVENDA_ITEM", "PEDIDOVENDAID = " + pedidovenda.getPedidoVendaId() + " AND PEDIDOVENDAITEMID ="
					+ pedidoVendaItem.getPedidoVendaItemId(), null);
			
			//ESTORNO DO ESTOQUE
			ControladorProduto.estornarEstoque(context, database, pedidoVendaItem.getProduto().getProdutoId(), pedidoVendaItem.getQtPedidoVendaItemAntigo());
		}catch(SQLiteException e){
			e.printStackTrace();
		}catch (SQLException e){
			e.printStackTrace();
		}

	}

	// Insert Item Alterado
	public static void insertPedidoVendaItemAlterado(PedidoVendaItem pedidoVendaItem, PedidoVenda pedidoVenda, Context context) {
		// Adds one item to an order that already exists, then lowers stock by its quantity. There
		// is no transaction, and errors are only printed.
		try{

			SQLiteDatabase database = DBHelper.getInstacia(context).getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			// The order id is taken from the given order. This differs from the batch insert,
			// which asks ControladorPedidoVenda for the current id.
			contentValues.put("PEDIDOVENDAID", pedidoVenda.getPedidoVendaId());
			contentValues.put("PRODUTOID", pedidoVendaItem.getProduto().getProdutoId());
			contentValues.put("QT_PEDIDOVENDA_ITEM", pedidoVendaItem.getQtPedidoVendaItem());
			contentValues.put("VL_UNIT_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlUnitPedidoVendaItem());
			contentValues.put("VL_TOTAL_PEDIDOVENDA_ITEM", BigDecimal.valueOf(pedidoVendaItem.getVlTotalPedidoVendaItem()).setScale(2, RoundingMode.FLOOR).doubleValue());
			contentValues.put("DT_DIGITACAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getDtDigitacaoPedidoVendaItem());
			contentValues.put("PC_DESC_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcDescPedidoVendaItem());
			contentValues.put("USUARIOID", App.usuario.getUsuarioId());
			contentValues.put("VENDEDORID", App.vendedor.getVendedorId());
			contentValues.put("DS_PRODUTO_PEDIDOVENDA_ITEM", pedidoVendaItem.getDsProdutoPedidoVendaItem());
			contentValues.put("VL_PRECOTAB_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlPrecoTabPedidoVendaItem());
			contentValues.put("BO_PROMOCAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getBoPromocaoPedidoVendaItem());
			contentValues.put("PC_VAR_COM_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcVarComPedidoVendaItem());
			contentValues.put("PC_COMISSAO_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcComissaoPedidoVendaItem());
			contentValues.put("PC_DESC_COM_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcDescComPedidoVendaItem());
			contentValues.put("PC_DESC_TABELA_PRECO", pedidoVendaItem.getPcDescTabelaPrecoPedidoVendaItem());
			contentValues.put("OBS_PRODUTO_PEDIDOVENDA_ITEM", pedidoVendaItem.getObsProdutoPedidoVendaItem());
			contentValues.put("CFOPID", pedidoVendaItem.getCfopId());
			contentValues.put("SITUACAOTRIBUTARIAIPIID", pedidoVendaItem.getSituacaoTributariaIpiId());
			contentValues.put("BC_IPI_PEDIDOVENDA_ITEM", pedidoVendaItem.getBcIpiPedidoVendaItem());
			contentValues.put("PC_IPI_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcIpiPedidoVendaItem());
			contentValues.put("VL_IPI_PEDIDOVENDA", pedidoVendaItem.getVlIpiPedidoVenda());
			contentValues.put("PC_MVA_SUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcMvaSubPedidoVendaItem());
			contentValues.put("PC_REDUCAO_BASE_ICMS_SUBSTTRIB", pedidoVendaItem.getPcReducaoBaseIcmsSubstTrib());
			contentValues.put("PC_EX_SUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcExSubPedidoVendaItem());
			contentValues.put("VL_BC_ICMSSUB_PEDIDOVENDA", pedidoVendaItem.getVlBcIcmsSubPedidoVendaItem());
			contentValues.put("VL_ICMSSUB_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlIcmsSubPedidoVendaItem());
			contentValues.put("SITUACAOTRIBUTARIAID", pedidoVendaItem.getSituacaoTributariaId());
			contentValues.put("PC_REDICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcRedIcmsPedidoVendaItem());
			contentValues.put("BO_SUBST_PEDIDOVENDA_ITEM", pedidoVendaItem.getBoSubstPedidoVendaItem());
			contentValues.put("VL_SUFRAMA_COFINS_PED_ITEM", pedidoVendaItem.getVlSuframaCofinsPedItem());
			contentValues.put("VL_SUFRAMA_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlSuframaPedidovendaItem());
			contentValues.put("VL_SUFRAMA_PIS_PED_ITEM", pedidoVendaItem.getVlSuframaPisPedItem());
			contentValues.put("PC_SUFRAMA_COFINS_PED_ITEM", pedidoVendaItem.getPcSuframaCofinsPedItem());
			contentValues.put("PC_SUFRAMA_PEDIDOVENDA_ITEM", pedidoVendaItem.getPcSuframaPedidovendaItem());
			contentValues.put("PC_SUFRAMA_PIS_PED_ITEM", pedidoVendaItem.getPcSuframaPisPedItem());
			contentValues.put("VL_BASEICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlBaseIcms());
			contentValues.put("VL_ICMS_PEDIDOVENDA_ITEM", pedidoVendaItem.getVlIcms());

			//INSERE ITEM DO PEDIDO
			database.insert("PEDIDOVENDA_ITEM", null, contentValues);

			//BAIXA ESTOQUE
			ControladorProduto.baixarEstoque(context, database, pedidoVendaItem.getProduto().getProdutoId(), pedidoVendaItem.getQtPedidoVendaItem());
		}catch(SQLiteException e){
			e.printStackTrace();
		}catch (SQLException e){
			e.printStackTrace();
		}

	}

	/**
	 * Returns true when the quantity is a whole multiple of the purchase step. A step of 0.0 means
	 * the product has no step, and any quantity passes. A null argument throws on unboxing.
	 */
	public static Boolean isQuantidadeMultipla(Double multiplo, Double qtdePedidoVendaItem) {
		Boolean isQtdeMultipla = true;
		
		//NÃO UTILIZA QUANTIDADE MULTIPLA, ENTÃO SEMPRE E VALIDO
		if(multiplo == 0.0) {
			return true;
		}else{
			Double resto = 0.0;
			// BigDecimal is used so decimal steps work exactly. For a quantity of 0.3 and a step
			// of 0.1 the remainder is exactly 0, while the double expression 0.3 % 0.1 gives about
			// 0.0999. For a quantity of 7 and a step of 6 the remainder is 1, so the result is
			// false.
			resto = BigDecimal.valueOf(qtdePedidoVendaItem).remainder(BigDecimal.valueOf(multiplo)).doubleValue();
			// Only an exact zero counts. A negative quantity such as -12 with a step of 5 gives a
			// remainder of -2, which is not zero.
			if (resto == 0.0) {
				isQtdeMultipla = true;
			} else {
				isQtdeMultipla = false;
			}
		}

		return isQtdeMultipla;
	}

	/**
	 * Decides whether an item's row is flagged. The rules apply only when the order's price table
	 * has BoDesRegrasDescPrecoMult equal to "SIM"; otherwise the result is always false. The
	 * checks run in order and the first one that matches sets true. The item needs its price-table
	 * product and product, and PedidoActivity.pedidoVenda must hold an order with a price table.
	 */
	public static Boolean isPintaLinha(PedidoVendaItem pedidoVendaItem) {
		Boolean isPintaLinha = false;
		Double vlPrecoMinimo = 0.0;

		// The minimum allowed unit price is the table minimum less the table's tolerance. For
		// example, a minimum of 10.00 and a tolerance of 0.50 give 9.50, so a unit price of 9.40
		// is flagged and 9.60 is not.
		vlPrecoMinimo = pedidoVendaItem.getTabelaPrecoProduto().getVlPrecoMinimoTabelaPrecoProduto() - PedidoActivity.pedidoVenda.getTabelaPreco().getVlVariacaoTestePrecoMin();

		// equals is called on the getter's result, so a null flag throws NullPointerException
		// instead of counting as "NAO".
		if(PedidoActivity.pedidoVenda.getTabelaPreco().getBoDesRegrasDescPrecoMult().equals("SIM")) {
			// Requiring a minimum above zero keeps products with no minimum from ever being
			// flagged by price.
			if (pedidoVendaItem.getTabelaPrecoProduto().getVlPrecoMinimoTabelaPrecoProduto()> 0.0 && pedidoVendaItem.getVlUnitPedidoVendaItem() < vlPrecoMinimo) {
				isPintaLinha = true;
			} else if (pedidoVendaItem.getPcDescPedidoVendaItem() > PedidoActivity.pedidoVenda.getTabelaPreco().getPcDescMaxItemTabPreco()) {
				// The comparison is strictly greater, so a discount equal to the table maximum is
				// allowed. For example, 10 against a maximum of 10 is not flagged, while 10.5 is.
				isPintaLinha = true;
			} else if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoUtilizaMultCompraTabPreco().equals("SIM") && !isQuantidadeMultipla(pedidoVendaItem.getProduto().getQtMultiploProdutoQtdCompra(), pedidoVendaItem.getQtPedidoVendaItem())) {
				// The multiple test applies only when the table turns on purchase multiples, and
				// it uses the product's step. A step of 0 always passes, as isQuantidadeMultipla
				// shows.
				isPintaLinha = true;
			}

			else if (pedidoVendaItem.getPcDescComPedidoVendaItem()*-1 > PedidoActivity.pedidoVenda.getTabelaPreco().getPcDescMaxItemTabPreco()) {
				// The commission discount is negated before the comparison. A stored -12 against a
				// maximum of 10 becomes 12 > 10 and is flagged, while a positive value never
				// exceeds a non-negative maximum.
				isPintaLinha = true;
			}
		}

		return isPintaLinha;
	}

	/**
	 * Gives back the stock of every item in an order using the quantities stored in
	 * PEDIDOVENDA_ITEM, unless the order was already sent. Each item is reversed separately, with
	 * no transaction. If a later call fails, the reversals already done stay applied and the error
	 * is only printed.
	 */
	public static void estornaEstoque(Context context, int pedidoVendaId) {
		Cursor cursor = null;

		try{

			SQLiteDatabase database = DBHelper.getInstacia(context).getWritableDatabase();

			//SE FOI ENVIADO, NÃO ESTORNA
			if(ControladorPedidoVenda.pedidoEnviado(context, pedidoVendaId)){
				// Returning here still runs the finally block, where the cursor is still null and
				// is skipped.
				return;
			}

			//BUSCA ITENS DO PEDIDO
			cursor = database.rawQuery("SELECT PRODUTOID, "+

					"       QT_PEDIDOVENDA_ITEM "+

					"  FROM PEDIDOVENDA_ITEM "+

					" WHERE PEDIDOVENDAID = "+pedidoVendaId, null);

			// An order with no items leaves early; the loop below would also do nothing in this
			// case.
			if(cursor.getCount() == 0){
				return;
			}

			//PERCORRE O CURSOR, ENVIANDO DADOS PARA ESTORNO
			while (cursor.moveToNext()) {
				// The quantity comes from the stored row, not from any in-memory item, so the
				// stock returned matches what was last written.
				ControladorProduto.estornarEstoque(context, database, cursor.getInt(cursor.getColumnIndex("PRODUTOID")), cursor.getDouble(cursor.getColumnIndex("QT_PEDIDOVENDA_ITEM")));
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally{
			// Closes the cursor on every path that opened it, including after an exception inside
			// the loop.
			if(cursor != null) cursor.close();
		}

	}
}
