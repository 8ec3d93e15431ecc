/*
 * Syncs the SITUACAOTRIBUTARIA_CFOP table and reads back the CFOP codes set up for one tax
 * situation at one branch. insereDados fetches the rows from the web service and hands them to
 * DBEstrutura with the caller's db. getSituacaoTributariaCfop queries the local database through
 * DBHelper. It copies the in-state, out-of-state, industry and fuel CFOP ids into a
 * SituacaoTributariaCfop, and always closes the cursor.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Filial;
import entidades.SituacaoTributaria;
import entidades.SituacaoTributariaCfop;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorSituacaoTributariaCfop implements IControladorInsereDados,
														  IControladorAtualizaDados{

	@Override
	public void insereDados(Context c, SQLiteDatabase db)  throws GeralException,
	FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// Unlike the other tax-situation lists, this path carries no trailing argument.
		String URL = "/SevenMobileWS/resources/situacaotributariacfop/listaSituacaoTributariaCfop";
		
		ArrayList<SituacaoTributariaCfop> situacoesTributariasCfop = ControladorDados.getResultadoWS(URL, SituacaoTributariaCfop.class); 
		DBEstrutura.insereDados(c, situacoesTributariasCfop, db);
	}

	@Override
	public void atualizaDados(Context c, SQLiteDatabase db, int ultimoIdExecutado) throws GeralException,
	FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException { }

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Situação Tributária Cfop";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return SituacaoTributariaCfop.class;
	}

	/**
	 * Returns null both when no row matches the pair and when anything throws, so callers must
	 * check for null before they read any CFOP id.
	 */
	public SituacaoTributariaCfop getSituacaoTributariaCfop(Context context, Filial filial, SituacaoTributaria situacaoTributaria){
		
		Cursor cursor = null;
		
		SituacaoTributariaCfop situacaoTributariaCfop = new SituacaoTributariaCfop();
		
		// The situation id is bound as an argument, but the branch id is joined into the SQL text;
		// for branch 5 the filter ends in "FILIALID = 5". filial and situacaoTributaria must both
		// be non-null.
		String sql = " SELECT "+
						" SITUACAOTRIBUTARIA_CFOP.SITUACAOTRIBUTARIAID, "+
						" SITUACAOTRIBUTARIA_CFOP.EMPRESAID, "+
						" SITUACAOTRIBUTARIA_CFOP.FILIALID, "+
						" SITUACAOTRIBUTARIA_CFOP.CFOPID_FORA_UF, "+
						" SITUACAOTRIBUTARIA_CFOP.CFOPID_NA_UF, "+
						" SITUACAOTRIBUTARIA_CFOP.CFOPID_INDUSTRIA_FORA_UF, "+
						" SITUACAOTRIBUTARIA_CFOP.CFOPID_COMBUSTIVEL_FORA_UF, "+
						" SITUACAOTRIBUTARIA_CFOP.CFOPID_COMBUSTIVEL_NA_UF, "+
						" SITUACAOTRIBUTARIA_CFOP.CFOPID_INDUSTRIA_NA_UF "+
					" FROM "+
						" SITUACAOTRIBUTARIA_CFOP"+
					" WHERE "+
						" SITUACAOTRIBUTARIA_CFOP.SITUACAOTRIBUTARIAID = ? "+
					" AND SITUACAOTRIBUTARIA_CFOP.FILIALID = "+filial.getFilialId();
		
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sql, new String[]{ situacaoTributaria.getSituacaoTributariaId()+"" });
			// Only the first matching row is copied, and any further rows for the same situation
			// and branch are ignored.
			if(!cursor.moveToNext()){
				return null;
			}
			situacaoTributariaCfop.setSituacaoTributariaId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAID")));
			situacaoTributariaCfop.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
			situacaoTributariaCfop.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
			situacaoTributariaCfop.setCfopIdForaUf(cursor.getInt(cursor.getColumnIndex("CFOPID_FORA_UF")));
			situacaoTributariaCfop.setCfopIdNaUf(cursor.getInt(cursor.getColumnIndex("CFOPID_NA_UF")));
			situacaoTributariaCfop.setCfopIdIndustriaForaUf(cursor.getInt(cursor.getColumnIndex("CFOPID_INDUSTRIA_FORA_UF")));
			situacaoTributariaCfop.setCfopIdIndustriaNaUf(cursor.getInt(cursor.getColumnIndex("CFOPID_INDUSTRIA_NA_UF")));
			// The NA_UF fuel column goes to setCfopCombustivelDentro and the FORA_UF one to
			// setCfopCombustivelFora; keep this pairing if columns change.
			situacaoTributariaCfop.setCfopCombustivelDentro(cursor.getInt(cursor.getColumnIndex("CFOPID_COMBUSTIVEL_NA_UF")));
			situacaoTributariaCfop.setCfopCombustivelFora(cursor.getInt(cursor.getColumnIndex("CFOPID_COMBUSTIVEL_FORA_UF")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally{
			if(cursor != null){
				cursor.close();
			}
		}
		
		return situacaoTributariaCfop;
	}
}
