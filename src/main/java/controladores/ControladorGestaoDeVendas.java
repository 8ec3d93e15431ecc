/*
 * Downloads the logged-in seller's sales-management figures from the web service into the local
 * GESTAO_DE_VENDAS table and reads them back. insereDados fetches a list through
 * ControladorDados.getResultadoWS and passes it to DBEstrutura.insereDados on the database the
 * caller supplies. The two read methods open their own database through DBHelper and look only at
 * the first row of that table. App.vendedor must be set before insereDados runs, and read failures
 * are printed and reported as null.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.GestaoDeVendas;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

public class ControladorGestaoDeVendas implements IControladorInsereDados {
	
	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException{
		
		// The seller id is appended as the last path segment, so App.vendedor must be non-null;
		// seller 12 gives ".../listaDadosGestaoDeVendas/12".
		String URL = "/SevenMobileWS/resources/gestaodevendas/listaDadosGestaoDeVendas/" + App.vendedor.getVendedorId();
		ArrayList<?> dadosGestaoDeVendas = ControladorDados.getResultadoWS(URL, GestaoDeVendas.class);
		// Rows go into the db handed in, so the caller decides the transaction around the insert.
		DBEstrutura.insereDados(context, dadosGestaoDeVendas, db);
	}

	public GestaoDeVendas getGestaoDeVendas(Context context)
	{
		// This object is returned unchanged when the table is empty, so callers get an object with
		// unset fields rather than null in that case.
		GestaoDeVendas gestaoDeVendas = new GestaoDeVendas();
		
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			// There is no selection, order or limit, so whichever row SQLite yields first is the
			// one mapped.
			cursor = db.query("GESTAO_DE_VENDAS", 
					new String[] { 	"GESTAODEVENDASID",
									"CADCFTVID",
									"NRO_DE_CLIENTES_NA_BASE",
									"NRO_CLIENTES_COM_FATURAMENTO",
									"PC_CLIENTES_COM_FATURAMENTO",
									"VALOR_POTENCIAL_VENDEDOR",
									"VALOR_REALIZADO",
									"VALOR_FATURADO",
									"PC_REALIZADO",
									"PC_FATURADO",
									"META_DE_VENDAS_DO_MES",
									"DATA_DOS_DADOS"},
					null,
					null, null, null, null);
			
			// Only the first row is mapped and any further rows are ignored.
			if(cursor.moveToFirst()){
				gestaoDeVendas.setGestaoDeVendasId(cursor.getInt(cursor.getColumnIndex("GESTAODEVENDASID")));
				gestaoDeVendas.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				gestaoDeVendas.setNumeroDeClientesNaBase(cursor.getInt(cursor.getColumnIndex("NRO_DE_CLIENTES_NA_BASE")));
				gestaoDeVendas.setNumeroDeClientesComFaturamento(cursor.getInt(cursor.getColumnIndex("NRO_CLIENTES_COM_FATURAMENTO")));
				gestaoDeVendas.setPercentualDeClientesComFaturamento(cursor.getDouble(cursor.getColumnIndex("PC_CLIENTES_COM_FATURAMENTO")));
				gestaoDeVendas.setValorPotencialDoVendedor(cursor.getDouble(cursor.getColumnIndex("VALOR_POTENCIAL_VENDEDOR")));
				gestaoDeVendas.setValorRealizado(cursor.getDouble(cursor.getColumnIndex("VALOR_REALIZADO")));
				gestaoDeVendas.setValorFaturado(cursor.getDouble(cursor.getColumnIndex("VALOR_FATURADO")));
				gestaoDeVendas.setPercentualRealizado(cursor.getDouble(cursor.getColumnIndex("PC_REALIZADO")));
				gestaoDeVendas.setPercentualFaturado(cursor.getDouble(cursor.getColumnIndex("PC_FATURADO")));
				gestaoDeVendas.setMetaDeVendasDoMes(cursor.getDouble(cursor.getColumnIndex("META_DE_VENDAS_DO_MES")));
				// The stored text goes through DataHora.formataDataToDate; any exception raised
				// there reaches the catch and makes the whole result null.
				gestaoDeVendas.setDataDosDados(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_DOS_DADOS"))));
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Null marks a read failure, which callers can tell apart from an empty table, where
			// the empty object is returned.
			gestaoDeVendas = null;
		}finally
		{
			// The cursor stays null if opening the database or running the query throws, hence the
			// check before closing.
			if(cursor != null)
				cursor.close();
		}
		
		return gestaoDeVendas;
	}

	/**
	 * Three outcomes: the stored text of the first row, "" when the table has no rows, or null on
	 * any error.
	 */
	public static String getIdsClientesNaoAtendidos(Context context) {
		String ids = null;
		
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.query("GESTAO_DE_VENDAS",
					new String[] { "CLIENTES_NAO_ATENDIDOS_IDS" },
					null,
					null, null, null, null);
			
			if(cursor.moveToFirst()){
				ids = cursor.getString(cursor.getColumnIndex("CLIENTES_NAO_ATENDIDOS_IDS"));
			}else
			{
				// An empty string for "no row" keeps this case apart from the null returned on
				// error.
				ids = "";
			}
		}catch (Exception e) {
			e.printStackTrace();
			ids = null;
		}finally
		{
			if(cursor != null)
				cursor.close();
		}
				
		return ids;
	}
	

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Gestão de Vendas";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return GestaoDeVendas.class;
	}
}
