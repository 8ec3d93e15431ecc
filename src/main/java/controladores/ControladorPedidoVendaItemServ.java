/*
 * Copies service-type order items from a web service into local SQLite, reads them back per order,
 * and writes edited values back. insereDados fetches the current user's items and keeps only those
 * whose order id ControladorPedidoVenda.hasPedidoVendaBySevenId does not report as present. It
 * then hands them to DBEstrutura on the caller's database handle. getPedidoVendaItemServPedido
 * rebuilds entities from table rows. The two update methods write a fixed subset of columns keyed
 * by item id, and the list version combines the per-item results into one boolean.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.PedidoVendaItemServ;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.List;

import util.ControladorDados;

/**
 * Plugs into the data-loading flow through IControladorInsereDados, which pairs a label and an
 * entity class with an insertion routine.
 */
public class ControladorPedidoVendaItemServ implements IControladorInsereDados{
	
	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Pedidos";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return PedidoVendaItemServ.class;
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException , EnderecoInvalidoException {
		
		// The path is relative and carries the logged-in user's id, so App.usuario must be set
		// before this runs or a NullPointerException is thrown here.
		String URL = "/SevenMobileWS/resources/pedidovendaitemserv/lista/" + App.usuario.getUsuarioId();
		
		// The result is a raw list of Object, which is why each element is type-checked below
		// instead of cast wholesale.
		ArrayList pedidoVendaItensServ = ControladorDados.getResultadoWS(URL, PedidoVendaItemServ.class);
		
		ArrayList<Object> novosPedidosVendaItemServ = new ArrayList<Object>();
		for (Object o : pedidoVendaItensServ){
			// instanceof is false for null and for any other type, so such elements are dropped
			// without error.
			if(o instanceof PedidoVendaItemServ){
				PedidoVendaItemServ pis = (PedidoVendaItemServ) o;
				// An item is kept only when its parent order id is not already known locally, so
				// orders already stored do not receive their items a second time.
				if(!ControladorPedidoVenda.hasPedidoVendaBySevenId(context, pis.getPedidovendaid())){
					novosPedidosVendaItemServ.add(pis);
				}
			}
		}

		// Insertion goes through the database handle passed in by the caller rather than opening a
		// new one. An empty list is still passed on.
		DBEstrutura.insereDados(context, novosPedidosVendaItemServ, db);
		
	}
	
	/**
	 * Returns the order's items sorted by the entry-date column. The result is an empty list for a
	 * null or zero id, null after an SQLiteException, and whatever was read so far after any other
	 * SQLException.
	 */
	public static List<PedidoVendaItemServ> getPedidoVendaItemServPedido(Context context, Integer pedidoVendaIdSeven){

		Cursor cursor = null;
		List<PedidoVendaItemServ> itensDoPedido = new ArrayList<PedidoVendaItemServ>();

		// Zero is treated like null, so id 0 never reaches the query and always yields an empty
		// list.
		if(pedidoVendaIdSeven == null || pedidoVendaIdSeven == 0) return itensDoPedido;

		// The id is an Integer concatenated into the text, so only its decimal digits enter the
		// statement; for id 42 the filter reads PEDIDOVENDAID = 42.
		String sql = "SELECT * FROM PEDIDOVENDA_ITEMSERV "+
				" WHERE PEDIDOVENDA_ITEMSERV.PEDIDOVENDAID = "+pedidoVendaIdSeven + 
				" ORDER BY PEDIDOVENDA_ITEMSERV.DT_DIGIT_PEDIDOVENDA_ITEMSERV ";

		try {
			// The writable handle is used only for reading here; the shared DBHelper instance
			// supplies it.
			cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);

			// A fresh cursor sits before the first row, so the first moveToNext lands on row one,
			// and a query with no rows leaves the list empty.
			while(cursor.moveToNext()){
				PedidoVendaItemServ pedidoVendaItemServ = new PedidoVendaItemServ();

				// Each value is looked up by column name. With SQLite's cursor a SQL NULL read
				// through getInt or getDouble comes back as 0, so a missing numeric value cannot
				// be told apart from a real 0.
				pedidoVendaItemServ.setBoCfopAutoPvitemserv(cursor.getString(cursor.getColumnIndex("BO_CFOP_AUTO_PVITEMSERV")));
				pedidoVendaItemServ.setBoEntregeItemserv(cursor.getString(cursor.getColumnIndex("BO_ENTREGUE_ITEMSERV")));
				pedidoVendaItemServ.setBoNecessitaEntregaItemserv(cursor.getString(cursor.getColumnIndex("BO_NECESSITA_ENTREGA_ITEMSERV")));
				pedidoVendaItemServ.setBoPainelPedidovendaItemserv(cursor.getString(cursor.getColumnIndex("BO_PAINEL_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setBoPromocaoPedidovendaItserv(cursor.getString(cursor.getColumnIndex("BO_PROMOCAO_PEDIDOVENDA_ITSERV")));
				pedidoVendaItemServ.setBoProntoEntregaItemServ(cursor.getString(cursor.getColumnIndex("BO_PRONTO_ENTREGA_ITEMSERV")));
				pedidoVendaItemServ.setCfopid(cursor.getInt(cursor.getColumnIndex("CFOPID")));
				pedidoVendaItemServ.setDsServPedidovendaItemserv(cursor.getString(cursor.getColumnIndex("DS_SERV_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setDsServ2PedidovendaItemserv(cursor.getString(cursor.getColumnIndex("DS_SERV2_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setDtDigitPedidovendaItemserv(cursor.getString(cursor.getColumnIndex("DT_DIGIT_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setDtEntregaItemserv(cursor.getString(cursor.getColumnIndex("DT_ENTREGA_ITEMSERV")));
				pedidoVendaItemServ.setDtEntregaPedidovendaItserv(cursor.getString(cursor.getColumnIndex("DT_ENTREGA_PEDIDOVENDA_ITSERV")));
				pedidoVendaItemServ.setDtHrFinalPedvendaitserv(cursor.getString(cursor.getColumnIndex("DT_HR_FINAL_PEDVENDAITSERV")));
				pedidoVendaItemServ.setDtHrInicialPedvendaitserv(cursor.getString(cursor.getColumnIndex("DT_HR_INICIAL_PEDVENDAITSERV")));
				pedidoVendaItemServ.setEquipeid(cursor.getInt(cursor.getColumnIndex("EQUIPEID")));
				pedidoVendaItemServ.setObsEntregaItemserv(cursor.getString(cursor.getColumnIndex("OBS_ENTREGA_ITEMSERV")));
				pedidoVendaItemServ.setObsPosEntregaItemserv(cursor.getString(cursor.getColumnIndex("OBS_POS_ENTREGA_ITEMSERV")));
				pedidoVendaItemServ.setOrdemPedidovendaItemserv(cursor.getInt(cursor.getColumnIndex("ORDEM_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setOrigemDigPedidovendaitemserv(cursor.getString(cursor.getColumnIndex("ORIGEM_DIG_PEDIDOVENDAITEMSERV")));
				pedidoVendaItemServ.setOrigemPedidovendaItemserv(cursor.getInt(cursor.getColumnIndex("ORIGEM_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setPcCofinsPedvendaItemserv(cursor.getDouble(cursor.getColumnIndex("PC_COFINS_PEDVENDA_ITEMSERV")));
				pedidoVendaItemServ.setPcComPedidovendaItemserv(cursor.getDouble(cursor.getColumnIndex("PC_COM_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setPcEncPedidovendaItemserv(cursor.getDouble(cursor.getColumnIndex("PC_ENC_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setPcIssItemserv(cursor.getDouble(cursor.getColumnIndex("PC_ISS_ITEMSERV")));
				pedidoVendaItemServ.setPcPisPedvendaItemserv(cursor.getDouble(cursor.getColumnIndex("PC_PIS_PEDVENDA_ITEMSERV")));
				pedidoVendaItemServ.setPedidovendaid(cursor.getInt(cursor.getColumnIndex("PEDIDOVENDAID")));
				pedidoVendaItemServ.setPedidovendaitemservid(cursor.getString(cursor.getColumnIndex("PEDIDOVENDAITEMSERVID")));
				pedidoVendaItemServ.setPlanprojetoid(cursor.getInt(cursor.getColumnIndex("PLANPROJETOID")));
				pedidoVendaItemServ.setPontosPedidovendaitemserv(cursor.getDouble(cursor.getColumnIndex("PONTOS_PEDIDOVENDAITEMSERV")));
				pedidoVendaItemServ.setProdutoid(cursor.getDouble(cursor.getColumnIndex("PRODUTOID")));
				pedidoVendaItemServ.setProjetoid(cursor.getInt(cursor.getColumnIndex("PROJETOID")));
				pedidoVendaItemServ.setProjetoimpid(cursor.getInt(cursor.getColumnIndex("PROJETOIMPID")));
				pedidoVendaItemServ.setProjimpativid(cursor.getInt(cursor.getColumnIndex("PROJIMPATIVID")));
				pedidoVendaItemServ.setQtIniPedidovendaItemserv(cursor.getDouble(cursor.getColumnIndex("QT_INI_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setQtPedidovendaItemserv(cursor.getDouble(cursor.getColumnIndex("QT_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setQtUsuariosPedidovendaitserv(cursor.getDouble(cursor.getColumnIndex("QT_USUARIOS_PEDIDOVENDAITSERV")));
				pedidoVendaItemServ.setSprintid(cursor.getDouble(cursor.getColumnIndex("SPRINTID")));
				pedidoVendaItemServ.setStatusPedidovendaItemserv(cursor.getString(cursor.getColumnIndex("STATUS_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setTempoestimadoServicoItemserv(cursor.getDouble(cursor.getColumnIndex("TEMPOESTIMADO_SERVICO_ITEMSERV")));
				pedidoVendaItemServ.setTempototalServicoItemserv(cursor.getDouble(cursor.getColumnIndex("TEMPOTOTAL_SERVICO_ITEMSERV")));
				pedidoVendaItemServ.setUnidadeentregaid(cursor.getInt(cursor.getColumnIndex("UNIDADEENTREGAID")));
				pedidoVendaItemServ.setUsuarioidRespentrega(cursor.getInt(cursor.getColumnIndex("USUARIOID_RESPENTREGA")));
				pedidoVendaItemServ.setUsuarioidServico(cursor.getInt(cursor.getColumnIndex("USUARIOID_SERVICO")));
				pedidoVendaItemServ.setVendedorid(cursor.getInt(cursor.getColumnIndex("VENDEDORID")));
				pedidoVendaItemServ.setVlBcalcPisPedvendaItemserv(cursor.getDouble(cursor.getColumnIndex("VL_BCALC_PIS_PEDVENDA_ITEMSERV")));
				pedidoVendaItemServ.setVlBcCofinsPedvendaItemserv(cursor.getDouble(cursor.getColumnIndex("VL_BC_COFINS_PEDVENDA_ITEMSERV")));
				pedidoVendaItemServ.setVlCofinsPedvendaItemserv(cursor.getDouble(cursor.getColumnIndex("VL_COFINS_PEDVENDA_ITEMSERV")));
				pedidoVendaItemServ.setVlCustomedPedidovendaItserv(cursor.getDouble(cursor.getColumnIndex("VL_CUSTOMED_PEDIDOVENDA_ITSERV")));
				pedidoVendaItemServ.setVlCustoorigPedidovendaServ(cursor.getDouble(cursor.getColumnIndex("VL_CUSTOORIG_PEDIDOVENDA_SERV")));
				pedidoVendaItemServ.setVlCustoPedidovendaItemserv(cursor.getDouble(cursor.getColumnIndex("VL_CUSTO_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setVlDeducaoBasePvItemserv(cursor.getDouble(cursor.getColumnIndex("VL_DEDUCAO_BASE_PV_ITEMSERV")));
				pedidoVendaItemServ.setVlDescFinanPeditemserv(cursor.getDouble(cursor.getColumnIndex("VL_DESC_FINAN_PEDITEMSERV")));
				pedidoVendaItemServ.setVlDespAcessPeditemserv(cursor.getDouble(cursor.getColumnIndex("VL_DESP_ACESS_PEDITEMSERV")));
				pedidoVendaItemServ.setVlFretePeditemserv(cursor.getDouble(cursor.getColumnIndex("VL_FRETE_PEDITEMSERV")));
				pedidoVendaItemServ.setVlPisPedvendaItemserv(cursor.getDouble(cursor.getColumnIndex("VL_PIS_PEDVENDA_ITEMSERV")));
				pedidoVendaItemServ.setVlSeguroPeditemserv(cursor.getDouble(cursor.getColumnIndex("VL_SEGURO_PEDITEMSERV")));
				pedidoVendaItemServ.setVlTotalPedidovendaItemserv(cursor.getDouble(cursor.getColumnIndex("VL_TOTAL_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setVlUnitPedidovendaItemserv(cursor.getDouble(cursor.getColumnIndex("VL_UNIT_PEDIDOVENDA_ITEMSERV")));
				pedidoVendaItemServ.setVlUnitPedidovendaItemservOriginal(cursor.getDouble(cursor.getColumnIndex("VL_UNIT_PEDIDOVENDA_ITEMSERVORIGINAL")));
				pedidoVendaItemServ.setVlUnittabPedidovendaItemser(cursor.getDouble(cursor.getColumnIndex("VL_UNITTAB_PEDIDOVENDA_ITEMSER")));
				// The column name is spelled DESCRICAO_ADICONAL here and in the update method, and
				// both must match the table's actual column.
				pedidoVendaItemServ.setDescricaoAdicional(cursor.getString(cursor.getColumnIndex("DESCRICAO_ADICONAL")));
			
				itensDoPedido.add(pedidoVendaItemServ);
			}
		} catch (SQLiteException e) {
			// SQLiteException extends android.database.SQLException, so it has to be caught first;
			// the broader catch below then sees only other SQL errors.
			e.printStackTrace();
			// erro do SQLite: devolve null em vez da lista parcial
			itensDoPedido = null;
		}  catch (SQLException e) {
			// Unlike the branch above, this path keeps the items already added and returns a
			// partial list.
			e.printStackTrace();
		} finally {
			// The cursor is null only if rawQuery itself threw; otherwise it is closed on every
			// path out of the try.
			if (cursor != null) {
				cursor.close();
			}
		}

		return itensDoPedido;
	}
	
	/**
	 * A null list throws a NullPointerException at the loop, while an empty list returns true.
	 */
	public static boolean updatePedidoVendaItemsServ(Context context, List<PedidoVendaItemServ> pviss){
		boolean retorno = true;
		for (PedidoVendaItemServ pvis : pviss) {
			// The non-short-circuit & still runs the update for every item after a failure, and
			// the result stays true only if every call returned true; for results true, false,
			// true it ends false.
			retorno = retorno & updatePedidoVendaItemServ(context, pvis);
		}
		return retorno;
	}
	
	
	/**
	 * Only the start and end times, the additional description, the unit value, the quantity and
	 * the total are written. Every other column keeps its stored value.
	 */
	public static boolean updatePedidoVendaItemServ(Context context, PedidoVendaItemServ pvis){
		// Starts false and becomes true only when the update call returns without throwing.
		boolean sucesso = false;
		
		ContentValues values = new ContentValues();
		
		// A null getter value is stored as SQL NULL, so it clears the column instead of leaving
		// the old value.
		values.put("DT_HR_INICIAL_PEDVENDAITSERV", pvis.getDtHrInicialPedvendaitserv());
		values.put("DT_HR_FINAL_PEDVENDAITSERV", pvis.getDtHrFinalPedvendaitserv());
		
		values.put("DESCRICAO_ADICONAL", pvis.getDescricaoAdicional());
		
		// The total is copied as given and not recomputed from unit value and quantity, so callers
		// must keep the three consistent.
		values.put("VL_UNIT_PEDIDOVENDA_ITEMSERV", pvis.getVlUnitPedidovendaItemserv());
		values.put("QT_PEDIDOVENDA_ITEMSERV", pvis.getQtPedidovendaItemserv());
		values.put("VL_TOTAL_PEDIDOVENDA_ITEMSERV", pvis.getVlTotalPedidovendaItemserv());
		
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			// String.valueOf turns a null id into the text "null", which matches no row.
			db.update("PEDIDOVENDA_ITEMSERV", values, "PEDIDOVENDAITEMSERVID = ?",
					new String[]{ String.valueOf(pvis.getPedidovendaitemservid()) });
			// The count of rows changed that update returns is ignored, so true means only that no
			// exception occurred, even when no row matched the id.
			sucesso = true;
			
		} catch (SQLException e) {
			// SQLiteException is a subclass of this type, so any SQLite failure during the update
			// also lands here and yields false.
			sucesso = false;
			e.printStackTrace();
		}
		
		return sucesso;
	
	}
	
}
