/*
 * Downloads UF Icms records from the web service into the local UFICMS table in pages of 2000, and
 * reads one record back for a given UF, branch and rule. insereDados and getUfIcms do not depend
 * on each other. insereDados writes through the database handle it is given, while getUfIcms opens
 * its own handle from DBHelper. The paging position ufIcmsIdInicial is instance state, so it
 * carries over between calls on the same object.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.UfIcms;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorUfIcms implements IControladorInsereDados, IControladorAtualizaDados {
	
	/**
	 * Id after which the next page is requested. It starts at 0 and moves to the last id of each
	 * full page. It is never reset, so a second load on the same instance resumes where the
	 * previous load stopped.
	 */
	private int ufIcmsIdInicial = 0;
	
	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException,InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		// The server is asked for records that follow ufIcmsIdInicial for the logged-in user, so
		// App.usuario must already be set.
		String URL = "/SevenMobileWS/resources/uficms/listaUfIcms/"+ufIcmsIdInicial+"/"+App.usuario.getUsuarioId();
		ArrayList<UfIcms> ufsIcms = (ArrayList<UfIcms>) ControladorDados.getResultadoWS(URL, UfIcms.class);
		
		DBEstrutura.insereDados(context, ufsIcms, db);
		
		// A page of exactly 2000 rows means more may follow. For example, if the first page's last
		// record has id 4123, the next request starts at 4123; a page of 1999 or fewer rows ends
		// the recursion. When the total is an exact multiple of 2000, one extra request is made,
		// and the loop stops once a page has fewer rows. Each page adds one level of recursion.
		if(ufsIcms.size() == 2000){
			ufIcmsIdInicial = ufsIcms.get(1999).getUfIcmsId();
			insereDados(context, db);
		}
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase db,    int logMobileIdOld) throws GeralException, FalhaNaConexaoException,InsereDadosException, OutOfMemoryErrorException,EnderecoInvalidoException {}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "UF Icms";
	}
	
	@Override
	public Class<?> getClasseResponsavel() {
		return UfIcms.class;
	}
	
	
	/**
	 * Returns the row matching the UF, which is bound as a parameter, and the branch and rule ids,
	 * which are concatenated into the SQL. It gives null both when nothing matches and when any
	 * exception occurs while querying or reading, so callers cannot tell the two cases apart.
	 */
	public UfIcms getUfIcms(Context context, String uf, int filialId, int regraICMSId){
		Cursor res = null;
		UfIcms ufIcms = null;
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			res = db.rawQuery("SELECT UFICMS.UFICMSID, UFICMS.UF_UFICMS, UFICMS.PC_REDDIF2_UFICMS, UFICMS.PC_REDDIF_UFICMS, UFICMS.PC_REDDIFCONS_UFICMS, UFICMS.PC_INDICESUBST_UFICMS, UFICMS.PC_ICMS_UFICMS, UFICMS.PC_ALIQSUBST_UFICMS, UFICMS.COD_UFFAV_UFICMS, UFICMS.COD_RECEITA_UFICMS, UFICMS.INSCICMUFCEDENTE_UFICMS, UFICMS.FILIALID, UFICMS.EMPRESAID, UFICMS.PC_IVA_COMPRA, UFICMS.PC_ICMS_DIF_PRECO_PTEO_PREAL, UFICMS.PC_REDUCAO_BASE_ICMS, UFICMS.SITUACAOTRIBUTARIAID, UFICMS.BO_ACEITA_CRED_ICMS, UFICMS.PC_ICMS_CONS_FINAL_UFICMS, UFICMS.REGRAICMSID, UFICMS.COD_CSOSN, UFICMS.PC_REDUCAO_BASE_ICMS_CONSFINAL, UFICMS.SITUACAOTRIBUTARIAID_CONSFINAL, UFICMS.PC_INDICESUBST_UFICMS_SIMPLES, UFICMS.PC_REDUCAO_BASE_ICMS_SUBSTTRIB, UFICMS.PC_RED_BASE_SUBSTTRIB_SIMPLES, UFICMS.SITUACAOTRIBUTARIAID_CONTRIBIN, UFICMS.PC_ICMS_PROPRIO_DEDUCAO_ST, UFICMS.SITUACAOTRIBUTARIAID_SUFRAMA, UFICMS.PC_DIFICMS_ST_CONSF FROM UFICMS WHERE UFICMS.UF_UFICMS = ? AND UFICMS.FILIALID = "+filialId+" AND UFICMS.REGRAICMSID = "+regraICMSId+"",new String[]{uf});
			// Each row replaces the object built from the previous one, so when several rows
			// match, the last row read is the one returned.
			while (res.moveToNext()) {
				ufIcms = new UfIcms();
				// Columns are looked up by name, so each string here must match a column name in
				// the SELECT list above.
				ufIcms.setUfIcmsId(res.getInt(res.getColumnIndex("UFICMSID")));
				ufIcms.setUfIcms(res.getString(res.getColumnIndex("UF_UFICMS")));
				ufIcms.setPcRedDif2(res.getDouble(res.getColumnIndex("PC_REDDIF2_UFICMS")));
				ufIcms.setPcRedDif(res.getDouble(res.getColumnIndex("PC_REDDIF_UFICMS")));
				ufIcms.setPcRedDifCons(res.getDouble(res.getColumnIndex("PC_REDDIFCONS_UFICMS")));
				ufIcms.setPcIndiceSubst(res.getDouble(res.getColumnIndex("PC_INDICESUBST_UFICMS")));
				ufIcms.setPcIcms(res.getDouble(res.getColumnIndex("PC_ICMS_UFICMS")));
				ufIcms.setPcAliqSubst(res.getDouble(res.getColumnIndex("PC_ALIQSUBST_UFICMS")));
				ufIcms.setCodUfFav(res.getString(res.getColumnIndex("COD_UFFAV_UFICMS")));
				ufIcms.setCodReceita(res.getInt(res.getColumnIndex("COD_RECEITA_UFICMS")));
				ufIcms.setInscIcmUfCedente(res.getString(res.getColumnIndex("INSCICMUFCEDENTE_UFICMS")));
				ufIcms.setFilialId(res.getInt(res.getColumnIndex("FILIALID")));
				ufIcms.setEmpresaId(res.getInt(res.getColumnIndex("EMPRESAID")));
				ufIcms.setPcIvaCompra(res.getDouble(res.getColumnIndex("PC_IVA_COMPRA")));
				ufIcms.setPcIcmsDifPrecoPteoPReal(res.getDouble(res.getColumnIndex("PC_ICMS_DIF_PRECO_PTEO_PREAL")));
				ufIcms.setPcReducaoBaseIcms(res.getDouble(res.getColumnIndex("PC_REDUCAO_BASE_ICMS")));
				ufIcms.setSituacaoTributariaId(res.getString(res.getColumnIndex("SITUACAOTRIBUTARIAID")));
				ufIcms.setBoAceitaCredIcms(res.getString(res.getColumnIndex("BO_ACEITA_CRED_ICMS")));
				ufIcms.setPcIcmsConsFinal(res.getDouble(res.getColumnIndex("PC_ICMS_CONS_FINAL_UFICMS")));
				ufIcms.setRegraIcmsId(res.getInt(res.getColumnIndex("REGRAICMSID")));
				ufIcms.setCodCSOSN(res.getInt(res.getColumnIndex("COD_CSOSN")));
				ufIcms.setPcReducaoBaseIcmsConsFinal(res.getDouble(res.getColumnIndex("PC_REDUCAO_BASE_ICMS_CONSFINAL")));
				ufIcms.setSituacaoTributariaIdConsFinal(res.getString(res.getColumnIndex("SITUACAOTRIBUTARIAID_CONSFINAL")));
				ufIcms.setPcIndiceSubstUfIcmsSimples(res.getDouble(res.getColumnIndex("PC_INDICESUBST_UFICMS_SIMPLES")));
				ufIcms.setPcReducaoBaseIcmsSubstTrib(res.getDouble(res.getColumnIndex("PC_REDUCAO_BASE_ICMS_SUBSTTRIB")));
				ufIcms.setPcRedBaseSubstTribSimples(res.getDouble(res.getColumnIndex("PC_RED_BASE_SUBSTTRIB_SIMPLES")));
				ufIcms.setSituacaoTributariaIdContribIn(res.getString(res.getColumnIndex("SITUACAOTRIBUTARIAID_CONTRIBIN")));
				ufIcms.setPcDifIcmsStConsF(res.getDouble(res.getColumnIndex("PC_DIFICMS_ST_CONSF")));
				ufIcms.setPcIcmsProprioDeducaoSt(res.getDouble(res.getColumnIndex("PC_ICMS_PROPRIO_DEDUCAO_ST")));
				ufIcms.setSituacaoTributariaSuframa(res.getString(res.getColumnIndex("SITUACAOTRIBUTARIAID_SUFRAMA")));
			}
			return ufIcms;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally{
			// Runs on every exit path, including the null return from the catch block, so the
			// cursor is always released.
			if(res != null)
				res.close();
		}
	}

}
