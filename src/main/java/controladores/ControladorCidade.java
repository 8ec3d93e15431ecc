/*
 * Fills the local CIDADE table from the web service and reads it back in three ways: all cities,
 * one city by id, or the distinct UF list headed by "Todas". Each reader opens the shared database
 * through DBHelper, maps cursor columns by name and closes the cursor in finally. The readers
 * differ in what they return when the query throws.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Cidade;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.List;

import util.ControladorDados;

public class ControladorCidade implements IControladorInsereDados {

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Cidades";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return Cidade.class;
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase banco)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {

		// Downloads every city in one request, with no seller or id filter.
		String URL = "/SevenMobileWS/resources/cidade/listaCidade/";
		
		ArrayList<Cidade> cidades = ControladorDados.getResultadoWS(URL, Cidade.class);
		
		DBEstrutura.insereDados(context, cidades, banco);
		
	}
	
	public List<Cidade> getCidades(Context context) {

		Cursor cursor = null;
		List<Cidade> cidades = new ArrayList<Cidade>();
		
		// There is no ORDER BY, so rows arrive in whatever order SQLite returns them.
		String sql =  "SELECT " +
				      "    CIDADE.CIDADEID, " +
				      "    CIDADE.NOME_CIDADE, " +
				      "    CIDADE.UF_CIDADE, " +
				      "    CIDADE.REGIAO_CIDADE, " +
				      "    CIDADE.PAISID, " +
				      "    CIDADE.LATITUDE, " +
				      "   CIDADE.LONGITUDE " +
				      "FROM " +
				      "CIDADE";
		
		try {
			
			SQLiteDatabase banco = DBHelper.getInstacia(context).getWritableDatabase();
			
			cursor = banco.rawQuery(sql, null);
			
			while(cursor.moveToNext()) {
				
				Cidade cidade = new Cidade();

				// Columns are looked up by name through getColumnIndex, so these names must match
				// the SELECT list exactly.
				cidade.setCidadeId(cursor.getInt(cursor.getColumnIndex("CIDADEID")));
				cidade.setNomeCidade(cursor.getString(cursor.getColumnIndex("NOME_CIDADE")));
				cidade.setUfCidade(cursor.getString(cursor.getColumnIndex("UF_CIDADE")));
				cidade.setRegiaoCidade(cursor.getString(cursor.getColumnIndex("REGIAO_CIDADE")));
				cidade.setPaisId(cursor.getInt(cursor.getColumnIndex("PAISID")));
				cidade.setLatitude(cursor.getDouble(cursor.getColumnIndex("LATITUDE")));
				cidade.setLongitude(cursor.getDouble(cursor.getColumnIndex("LONGITUDE")));
				
				cidades.add(cidade);
			}
		
		}catch(Exception e) {
			e.printStackTrace();
			// On any error the partly filled list is dropped and null is returned, unlike getUFs,
			// which returns an empty list.
			return null;
		}finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return cidades;
	}
	
	public Cidade getCidadeSelecionada(Context context, int cidadeId) {

		Cursor cursor = null;
		// A city id with no row yields this blank Cidade rather than null; null only signals a
		// failed query.
		Cidade cidade = new Cidade();
		
		String sql =  "SELECT " +
				      "    CIDADE.CIDADEID, " +
				      "    CIDADE.NOME_CIDADE, " +
				      "    CIDADE.UF_CIDADE, " +
				      "    CIDADE.REGIAO_CIDADE, " +
				      "    CIDADE.PAISID, " +
				      "    CIDADE.LATITUDE, " +
				      "   CIDADE.LONGITUDE " +
				      "FROM " +
				      "CIDADE " +
				      "WHERE CIDADEID = " + cidadeId;
		
		try {
			
			SQLiteDatabase banco = DBHelper.getInstacia(context).getWritableDatabase();
			
			cursor = banco.rawQuery(sql, null);
			
			// The loop overwrites the same object, so if several rows matched, the last one read
			// would win.
			while(cursor.moveToNext()) {
				
				cidade.setCidadeId(cursor.getInt(cursor.getColumnIndex("CIDADEID")));
				cidade.setNomeCidade(cursor.getString(cursor.getColumnIndex("NOME_CIDADE")));
				cidade.setUfCidade(cursor.getString(cursor.getColumnIndex("UF_CIDADE")));
				cidade.setRegiaoCidade(cursor.getString(cursor.getColumnIndex("REGIAO_CIDADE")));
				cidade.setPaisId(cursor.getInt(cursor.getColumnIndex("PAISID")));
				cidade.setLatitude(cursor.getDouble(cursor.getColumnIndex("LATITUDE")));
				cidade.setLongitude(cursor.getDouble(cursor.getColumnIndex("LONGITUDE")));
				
			}
		
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return cidade;
	}
	
	/**
	 * Static, unlike the other readers, so it can be called without an instance.
	 */
	public static List<String> getUFs(Context context) {

		List<String> lista = new ArrayList<String>();
		Cursor cursor = null;
		String sql = " SELECT DISTINCT(UF_CIDADE) AS UF_CIDADE FROM CIDADE ORDER BY UF_CIDADE ";
		
		try {

			SQLiteDatabase banco = DBHelper.getInstacia(context).getWritableDatabase();

			cursor = banco.rawQuery(sql, null);
			
			// "Todas" is added before the rows, so it stays first; cities in SP, RJ and SP give
			// ["Todas", "RJ", "SP"].
			lista.add("Todas");
			while (cursor.moveToNext()) {
				lista.add(cursor.getString(cursor.getColumnIndex("UF_CIDADE")));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// A failure replaces the list, so the caller gets an empty list without "Todas" rather
			// than null.
			lista = new ArrayList<String>();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return lista;
	}

}
