/*
 * Keeps the local TIPO_PEDIDO table in step with the web service and reads back the active order
 * types a seller may use. insereDados fetches the full list and hands it to DBEstrutura for
 * insertion. atualizaDados takes change-log entries from ControladorLogMobile for the given
 * earlier log id, and either patches rows one by one or, for a large batch, empties the table and
 * calls insereDados again. getListaTipoPedido works only on the local database and needs
 * App.vendedor and, in its fallback branch, App.paramVendas to be set.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.LogMobile;
import entidades.TipoPedido;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.StringUtil;

public class ControladorTipoPedido implements IControladorInsereDados, IControladorAtualizaDados{
	
	@Override
	public void insereDados(Context context, SQLiteDatabase dataBase) throws GeralException, 
				FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// The path ends in 0 for the full load, where atualizaDados puts the comma-separated ids
		// to refetch in that position.
		String URL = "/SevenMobileWS/resources/tipopedido/listaTipoPedido/0";
		ArrayList listaTipoPedido = ControladorDados.getResultadoWS(URL, TipoPedido.class);
		DBEstrutura.insereDados(context, listaTipoPedido, dataBase);
	}
	
	@Override
	public void atualizaDados(Context context, SQLiteDatabase dataBase, int logMobileIdOld) throws GeralException, 
			FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		ControladorLogMobile controladorLogMobile = new ControladorLogMobile();
		
		ArrayList<LogMobile> listaLogMobile = controladorLogMobile.getDadosLogMobile(context, TipoPedido.class, logMobileIdOld);
		String tiposPedidoIdSeparadoPorVirgula = "";
		
		// From 1 to 499 log entries are patched row by row, 500 or more fall to the else branch
		// and rebuild the whole table, and an empty log changes nothing.
		if(listaLogMobile.size() > 0 && listaLogMobile.size() < 500 ) {
			
			for(int i = 0; i < listaLogMobile.size(); i++) {
				
				int tipoPedidoId = listaLogMobile.get(i).getId();
				// Every logged id is deleted, updates included, so the copy fetched below replaces
				// the old row instead of sitting beside it.
				dataBase.delete("TIPO_PEDIDO", "TIPOPEDIDOID=?", new String[]{""+tipoPedidoId});
				
				// Only non-DELETE entries are queued for refetch, so entries (7, UPDATE), (9,
				// DELETE) and (12, INSERT) delete all three rows but refetch only ids 7 and 12.
				if(!listaLogMobile.get(i).getOperacao().equals("DELETE")) {
					tiposPedidoIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(tiposPedidoIdSeparadoPorVirgula, String.valueOf(tipoPedidoId));
				}
			}
			
			// The list stays empty when every entry was a DELETE, and the service is then not
			// called.
			if(!tiposPedidoIdSeparadoPorVirgula.equals("")) {
				String URL = "/SevenMobileWS/resources/tipopedido/listaTipoPedido/" + tiposPedidoIdSeparadoPorVirgula;
				
				ArrayList tipoProdutos = ControladorDados.getResultadoWS(URL, TipoPedido.class);
				
				// An empty reply prints as "[]", and the insert is skipped for it.
				if(!tipoProdutos.toString().equals("[]")) {
					DBEstrutura.insereDados(context, tipoProdutos, dataBase);
				}
			}
		} else if(listaLogMobile.size() > 0) {
			// The table is emptied first, so the full reload in insereDados does not meet existing
			// rows.
			DBEstrutura.excluiRegistrosDaTabela(TipoPedido.class, context, dataBase);
			insereDados(context, dataBase);
		}
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Tipo de Pedido";
	}
	
	@Override
	public Class<?> getClasseResponsavel() {
		return TipoPedido.class;
	}

	/**
	 * Returns the active types whose id or description contains filtro, limited to the seller's
	 * allowed types. Returns null, not an empty list, when any exception is thrown, so callers
	 * must check for it. A null filtro becomes the text "null" inside the pattern.
	 */
	public ArrayList<TipoPedido> getListaTipoPedido(Context context, String filtro) {

		Cursor cursor = null;
		ArrayList<TipoPedido> lista = new ArrayList<TipoPedido>();
		// Reads the seller's allowed type ids. The seller id is concatenated into the SQL text,
		// and this same text is reused below as a subquery.
		String sqlTiposPedidoVendedor = "SELECT CADCFTV_TIPO_PEDIDO.TIPOPEDIDOID " +
				"FROM CADCFTV_TIPO_PEDIDO " +
				"WHERE CADCFTV_TIPO_PEDIDO.CADCFTVID = "+App.vendedor.getVendedorId();

		String sql = "SELECT TIPO_PEDIDO.TIPOPEDIDOID, TIPO_PEDIDO.DESC_TIPO_PEDIDO, TIPO_PEDIDO.ABREVIATURA_TIPO_PEDIDO, TIPO_PEDIDO.BO_DISPONIBILIZAR_WEB, " +
						"TIPO_PEDIDO.EMPRESAID, TIPO_PEDIDO.FILIALID, TIPO_PEDIDO.STATUS_TIPO_PEDIDO, TIPO_PEDIDO.BO_DESC_PERC_ICM, TIPO_PEDIDO.ALMOXARIFADO_MOBILE " +
						"FROM TIPO_PEDIDO " +
						"WHERE (TIPO_PEDIDO.TIPOPEDIDOID LIKE ? OR TIPO_PEDIDO.DESC_TIPO_PEDIDO LIKE ?) " +
						" AND STATUS_TIPO_PEDIDO = 'ATIVO' ";
		// Wrapping filtro in % makes LIKE match anywhere, so filtro "3" matches ids 3 and 13 and
		// any description containing 3. The same pattern is bound to both placeholders.
		String filtroLike = "%" + filtro + "%";

		try {
			SQLiteDatabase dataBase = DBHelper.getInstacia(context).getWritableDatabase();

			cursor = dataBase.rawQuery(sqlTiposPedidoVendedor, null);
			// A seller with rows in CADCFTV_TIPO_PEDIDO is limited to them through the subquery.
			// Otherwise only the single type id from App.paramVendas is allowed.
			if(cursor.getCount()>0){
				sql+=" AND TIPO_PEDIDO.TIPOPEDIDOID IN ("+sqlTiposPedidoVendedor+") ";
			} else {
				sql+=" AND TIPO_PEDIDO.TIPOPEDIDOID = "+ App.paramVendas.getTipoPedidoId();
			}
			// The first cursor is closed before the variable is reassigned, because finally closes
			// only the cursor the variable holds at the end.
			cursor.close();
			cursor = dataBase.rawQuery(sql, new String[]{filtroLike, filtroLike});

			while (cursor.moveToNext()) {
				TipoPedido obj = new TipoPedido();
				obj.setAbreviaturaTipoPedido(cursor
						.getString(cursor
								.getColumnIndex("ABREVIATURA_TIPO_PEDIDO")));
				obj.setBoDisponibilizarWeb(cursor.getString(cursor
						.getColumnIndex("BO_DISPONIBILIZAR_WEB")));
				obj.setDescTipoPedido(cursor.getString(cursor
						.getColumnIndex("DESC_TIPO_PEDIDO")));
				obj.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
				obj.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				obj.setStatusTipoPedido(cursor.getString(cursor
						.getColumnIndex("STATUS_TIPO_PEDIDO")));
				obj.setTipoPedidoId(cursor.getInt(cursor.getColumnIndex("TIPOPEDIDOID")));
				obj.setAlmoxarifadoMobile(cursor.getInt(cursor.getColumnIndex("ALMOXARIFADO_MOBILE")));
				obj.setBoDescPercIcm(cursor.getString(cursor.getColumnIndex("BO_DESC_PERC_ICM")));
				lista.add(obj);
			}
			return lista;
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("Erro", "Erro ao listar Tipos de Pedido");
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}
}
