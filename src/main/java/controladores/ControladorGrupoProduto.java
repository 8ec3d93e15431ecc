/*
 * Syncs product groups from the web service into GRUPOPRODUTO and reads back only the groups
 * flagged for mobile search, each paired with its subgroups from
 * ControladorSubGrupoProduto.getSubGrupoPorGrupo. Reads come in two forms. One is a list in which
 * each group carries its own subgroups. The other is a map from group to subgroup list, built
 * either from groups already loaded or from a fresh query. Errors are printed and null is
 * returned.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.GrupoProduto;
import entidades.SubGrupoProduto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.ControladorDados;

public class ControladorGrupoProduto implements IControladorInsereDados {
	
	
	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException{
		
		// Unlike the seller-scoped downloads, this path ends in the fixed segment 0.
		String URL = "/SevenMobileWS/resources/grupoproduto/listaGrupoProduto/0";
		ArrayList<?> grupoProdutos = ControladorDados.getResultadoWS(URL, GrupoProduto.class);
		DBEstrutura.insereDados(context, grupoProdutos, db);
	}
	
	
	/**
	 * adicionaItemVazio is unboxed before the try, so passing null throws instead of returning
	 * null; with true the list gets one extra leading entry, recognisable by id -1.
	 */
	public static List<GrupoProduto> getGrupoProdutos(Context context, Boolean adicionaItemVazio){
		Cursor cursor = null;
		List<GrupoProduto> listaGrupo = new ArrayList<GrupoProduto>();
		
		if(adicionaItemVazio){
			GrupoProduto grupoProduto = new GrupoProduto();
			grupoProduto.setGrupoProdutoId(-1);
			grupoProduto.setNomeGrupoProduto("Grupo Produto");
			listaGrupo.add(grupoProduto);
		}
		
		// Only rows whose BO_EXIBIR_BUSCA_MOBILE is exactly 'SIM' are read, ordered by
		// DESCRICAO_MOBILE.
		String sql = 	"SELECT GRUPOPRODUTOID, NOME_GRUPOPRODUTO, DESCRICAO_MOBILE, BO_EXIBIR_BUSCA_MOBILE " +
						"FROM   GRUPOPRODUTO " +
						"WHERE BO_EXIBIR_BUSCA_MOBILE = 'SIM' " +
						"ORDER BY DESCRICAO_MOBILE ";
		try
		{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sql, null);
			
			while(cursor.moveToNext()){
				GrupoProduto grupoProduto = new GrupoProduto();
				grupoProduto.setGrupoProdutoId(cursor.getInt(cursor.getColumnIndex("GRUPOPRODUTOID")));
				grupoProduto.setNomeGrupoProduto(cursor.getString(cursor.getColumnIndex("NOME_GRUPOPRODUTO")));
				grupoProduto.setDescricaoMobile(cursor.getString(cursor.getColumnIndex("DESCRICAO_MOBILE")));
				grupoProduto.setBoExibirBuscaMobile(cursor.getString(cursor.getColumnIndex("BO_EXIBIR_BUSCA_MOBILE")));
				// One subgroup query runs per group row while this cursor is still open.
				grupoProduto.setSubGrupoProdutos(ControladorSubGrupoProduto.getSubGrupoPorGrupo(context, grupoProduto.getGrupoProdutoId(), false));
				
				listaGrupo.add(grupoProduto);
			}
			
			// Returning inside the try still runs the finally block, so the cursor is closed
			// first.
			return listaGrupo;
		}catch (Exception e) {
			e.printStackTrace();
		}finally
		{
			if(cursor != null)
				cursor.close();
		}
		
		// Reached only after an exception, and any placeholder entry is dropped along with the
		// list.
		return null;
	}
	
	/**
	 * Backed by a HashMap, so iteration order does not follow the input list, unlike the other
	 * overload. A null list, or a failure in any lookup, makes it return null. A -1 placeholder in
	 * the list is looked up like any other id.
	 */
	public static Map<GrupoProduto, List<SubGrupoProduto>> getGrupoSubGrupoProdutosCollection(Context context, List<GrupoProduto> grupoProdutos){
		Map<GrupoProduto, List<SubGrupoProduto>> collection = new HashMap<GrupoProduto, List<SubGrupoProduto>>();
		
		try
		{
			for(GrupoProduto grupoProduto : grupoProdutos){
				collection.put(grupoProduto, ControladorSubGrupoProduto.getSubGrupoPorGrupo(context, grupoProduto.getGrupoProdutoId(), false));
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			collection = null;
		}
		
		return collection;
	}
	
	public static Map<GrupoProduto, List<SubGrupoProduto>> getGrupoSubGrupoProdutosCollection(Context context){
		Cursor cursor = null;
		// LinkedHashMap keeps insertion order, so iterating the map follows the query's
		// DESCRICAO_MOBILE order.
		Map<GrupoProduto, List<SubGrupoProduto>> collection = new LinkedHashMap<GrupoProduto, List<SubGrupoProduto>>();
		
		// Same query as getGrupoProdutos, so a change to its filter or order belongs in both.
		String sql = 	"SELECT GRUPOPRODUTOID, NOME_GRUPOPRODUTO, DESCRICAO_MOBILE, BO_EXIBIR_BUSCA_MOBILE " +
						"FROM   GRUPOPRODUTO " +
						"WHERE BO_EXIBIR_BUSCA_MOBILE = 'SIM' " +
						"ORDER BY DESCRICAO_MOBILE ";
		try
		{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sql, null);
			
			while(cursor.moveToNext()){
				GrupoProduto grupoProduto = new GrupoProduto();
				grupoProduto.setGrupoProdutoId(cursor.getInt(cursor.getColumnIndex("GRUPOPRODUTOID")));
				grupoProduto.setNomeGrupoProduto(cursor.getString(cursor.getColumnIndex("NOME_GRUPOPRODUTO")));
				grupoProduto.setDescricaoMobile(cursor.getString(cursor.getColumnIndex("DESCRICAO_MOBILE")));
				grupoProduto.setBoExibirBuscaMobile(cursor.getString(cursor.getColumnIndex("BO_EXIBIR_BUSCA_MOBILE")));
				
				// The subgroups live only in the map value here; the group's own subgroup list is
				// left unset.
				collection.put(grupoProduto, ControladorSubGrupoProduto.getSubGrupoPorGrupo(context, grupoProduto.getGrupoProdutoId(), false));
				
			}
			
			return collection;
		}catch (Exception e) {
			e.printStackTrace();
		}finally
		{
			if(cursor != null)
				cursor.close();
		}
		
		// Reached only after an exception.
		return null;
	}
	
	
	
	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Grupo de Produto";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return GrupoProduto.class;
	}
}
