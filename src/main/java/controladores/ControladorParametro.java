/*
 * Reads and writes the PARAMETRO settings table, which holds product-search flags, item ordering
 * and the order print model, and keeps App.parametro in step with it. getParametro maps the first
 * row onto a Parametro. alteraParametro writes a Parametro back: it updates the row whose ID
 * App.parametro holds, or inserts a new row when there is no such ID. It then makes the passed
 * object the new App.parametro. The update path is only taken if App.parametro already reflects a
 * stored row; otherwise another row is inserted.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;
import br.com.norbedor.printer.ModeloImpressaoEnum;

import dataBaseUtil.DBHelper;

import entidades.Parametro;

import util.AccLog;

public class ControladorParametro {

	private static final String TAG = ControladorParametro.class.getSimpleName();

	public static Parametro getParametro(Context context) {
		Cursor cursor = null;
		Parametro parametro = null;
		try {
			parametro = new Parametro();
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			 // The query is distinct, so rows with identical values across all listed columns
			 // collapse into one, and only the first resulting row is mapped.
			 cursor = db.query(true, "PARAMETRO", new String[] { "PARAMETROID", "BO_UTILIZA_TAG", "BO_BUSCA_CODIGO",
					 "BO_BUSCA_NOME_PRODUTO", "BO_BUSCA_REFERENCIA", "BO_BUSCA_COD_PROD_EMP","BO_BUSCA_ANTES_PALAVRA", 
					 "BO_BUSCA_DEPOIS_PALAVRA", "BO_BUSCA_PESQUISA_AMPLIADA", "ORDENAR_ITEM_PEDIDO_POR", "MODELO_IMPRESSAO_PEDIDO" },
					 null, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				parametro.setParametroId(cursor.getInt(cursor.getColumnIndex("PARAMETROID")));
				parametro.setBoUtilizaTag(cursor.getString(cursor.getColumnIndex("BO_UTILIZA_TAG")));
				parametro.setBoBuscaCodigo(cursor.getString(cursor.getColumnIndex("BO_BUSCA_CODIGO")));
				parametro.setBoBuscaNomeProduto(cursor.getString(cursor.getColumnIndex("BO_BUSCA_NOME_PRODUTO")));
				parametro.setBoBuscaReferencia(cursor.getString(cursor.getColumnIndex("BO_BUSCA_REFERENCIA")));
				parametro.setBoBuscaCodProdEmp(cursor.getString(cursor.getColumnIndex("BO_BUSCA_COD_PROD_EMP")));
				parametro.setBoBuscaAntesPalavra(cursor.getString(cursor.getColumnIndex("BO_BUSCA_ANTES_PALAVRA")));
				parametro.setBoBuscaDepoisPalavra(cursor.getString(cursor.getColumnIndex("BO_BUSCA_DEPOIS_PALAVRA")));
				parametro.setBoBuscaPesquisaAmpliada(cursor.getString(cursor.getColumnIndex("BO_BUSCA_PESQUISA_AMPLIADA")));
				parametro.setOrdenarItemPedidoPor(cursor.getString(cursor.getColumnIndex("ORDENAR_ITEM_PEDIDO_POR")));
				// The stored text is turned back into the enum by ModeloImpressaoEnum.fromString.
				// alteraParametro stores it with toString, so these two conversions must stay
				// inverses.
				parametro.setModeloImpressaoPedido(ModeloImpressaoEnum.fromString(cursor.getString(cursor.getColumnIndex("MODELO_IMPRESSAO_PEDIDO"))));
			}
		}catch (Exception e){
			// The error is logged and null is returned. An empty table instead returns a Parametro
			// with no fields set.
			AccLog.error(TAG, "getParametro", e);
			parametro = null;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return parametro;
	}


	/**
	 * Nothing here is caught, so database exceptions reach the caller. getModeloImpressaoPedido
	 * must be non-null, or the toString call throws before anything is written.
	 */
	public static void alteraParametro(Context context, Parametro parametro) {
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("BO_UTILIZA_TAG", parametro.getBoUtilizaTag());
		values.put("BO_BUSCA_CODIGO", parametro.getBoBuscaCodigo());
		values.put("BO_BUSCA_NOME_PRODUTO", parametro.getBoBuscaNomeProduto());
		values.put("BO_BUSCA_REFERENCIA", parametro.getBoBuscaReferencia());
		values.put("BO_BUSCA_COD_PROD_EMP", parametro.getBoBuscaCodProdEmp());
		values.put("BO_BUSCA_ANTES_PALAVRA", parametro.getBoBuscaAntesPalavra());
		values.put("BO_BUSCA_DEPOIS_PALAVRA", parametro.getBoBuscaDepoisPalavra());
		values.put("BO_BUSCA_PESQUISA_AMPLIADA", parametro.getBoBuscaPesquisaAmpliada());
		values.put("ORDENAR_ITEM_PEDIDO_POR", parametro.getOrdenarItemPedidoPor());
		values.put("MODELO_IMPRESSAO_PEDIDO", parametro.getModeloImpressaoPedido().toString());

		// A cached positive ID selects an update. For example, ID 1 updates the row where
		// PARAMETROID = "1" and copies 1 onto the passed object. A null cache or an ID of 0 or
		// less falls through to an insert.
		if(App.parametro!=null && App.parametro.getParametroId() > 0){
			db.update("PARAMETRO", values, "PARAMETROID=?", new String[] { String.valueOf(App.parametro.getParametroId())});
			parametro.setParametroId(App.parametro.getParametroId());
		} else {
			// SQLiteDatabase.insert returns -1 on failure, in which case the object's ID is left
			// as it was. On success the row ID is cast to int.
			long id = db.insert("PARAMETRO", null, values);
			if (id > 0) {
				parametro.setParametroId((int) id);
			}
		}

		// The cache now holds the caller's own object, so later changes the caller makes to it are
		// visible through App.parametro.
		App.parametro = parametro;
	}
}
