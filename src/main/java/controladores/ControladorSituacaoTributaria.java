/*
 * Brings the SituacaoTributaria table into the local database and answers ICMS lookups from it.
 * insereDados fetches the list from the web service and stores it through DBEstrutura in the
 * caller's db. getSituacaoTributaria reads one row by id. decideSituacaoTributaria pairs a
 * ControladorUfIcms lookup with that read, and falls back to the product's own situation when the
 * lookup gives no id.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.Filial;
import entidades.Produto;
import entidades.SituacaoTributaria;
import entidades.UfIcms;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorSituacaoTributaria implements IControladorInsereDados,
													  IControladorAtualizaDados{

	
	@Override
	public void insereDados(Context c, SQLiteDatabase db)  throws GeralException,
	FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		String URL = "/SevenMobileWS/resources/situacaotributaria/listaSituacaoTributaria/'-999'";
		
		ArrayList<SituacaoTributaria> situacoesTributarias = ControladorDados.getResultadoWS(URL, SituacaoTributaria.class); 
		DBEstrutura.insereDados(c, situacoesTributarias, db);
	}

	@Override
	public void atualizaDados(Context c, SQLiteDatabase db, int ultimoIdExecutado) throws GeralException,
	FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException { }

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Situação Tributária";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return SituacaoTributaria.class;
	}
	
	/**
	 * Only the first matching row is read. Returns a filled object on a match, an object with
	 * unset fields when nothing matches, and null when anything throws.
	 */
	public SituacaoTributaria getSituacaoTributaria(Context context, String situacaoTributariaId){
		
		Cursor cursor = null;
		
		SituacaoTributaria situacaoTributaria = new SituacaoTributaria();
		
		String sql= " SELECT  "+
			 		" SITUACAOTRIBUTARIA.SITUACAOTRIBUTARIAID,  "+
			 		" SITUACAOTRIBUTARIA.BO_CALC_ICMS_SITTRIB"+
			 		" FROM  "+
			 		" SITUACAOTRIBUTARIA"+
			 		" WHERE SITUACAOTRIBUTARIA.SITUACAOTRIBUTARIAID = ?";
		
 		try {
			 SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			 // The id is concatenated with "", so a null id is sent as the text "null".
			 cursor = db.rawQuery(sql, new String[]{ situacaoTributariaId+"" });
			 if(cursor.moveToNext()){
				 situacaoTributaria.setSituacaoTributariaId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAID")));
				 situacaoTributaria.setBoCalcIcms(cursor.getString(cursor.getColumnIndex("BO_CALC_ICMS_SITTRIB")));
			 }
		} catch (Exception e) {
			 e.printStackTrace();
			 return null;
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return situacaoTributaria;
	}
	
	
	//Séra utilizado para pegar a tributação de ICMS
	public SituacaoTributaria decideSituacaoTributaria(Context context, Filial filial, CadCftvCliente cadCftvCliente, Produto produto){
		
		ControladorUfIcms controladorUfIcms = new ControladorUfIcms();

		// Looks up the rule using the client's state, the branch id and the fiscal class's rule
		// id. filial, cadCftvCliente, produto and getClasFiscal() must all be non-null, or this
		// throws before any fallback is reached.
		UfIcms ufIcms = controladorUfIcms.getUfIcms(context, cadCftvCliente.getUfCadCftv(),
													filial.getFilialId(),
													produto.getClasFiscal().getRegraIcmsId());
		
		// The rule's id wins only when a rule exists and its id is non-empty; both no rule and an
		// id of "" fall back to the product's situation. equals is called on the id, so it must
		// not be null.
		if(ufIcms != null && !ufIcms.getSituacaoTributariaId().equals("")){
			return getSituacaoTributaria(context, ufIcms.getSituacaoTributariaId());
		} else{
			return produto.getSituacaoTributaria();
		}
	}
}
