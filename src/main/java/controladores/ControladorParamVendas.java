/*
 * Syncs and reads sales parameters. The download is filtered by the logged-in user's ID, taken
 * from App.usuario, and the read is filtered by the current branch, taken from Login.filial. Both
 * pieces of static state must be set before the matching method runs. getParamVendas maps one
 * PARAMVENDAS row onto a ParamVendas object, converting columns to int, double or String by field
 * type. The other two methods give the sync label and the entity class.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Login;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.ParamVendas;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorParamVendas implements IControladorInsereDados{

	@Override
	public void insereDados(Context context,SQLiteDatabase database) throws GeralException,FalhaNaConexaoException,InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// The user ID is appended as the last path segment, so user 15 requests
		// ".../listaParamVendas/15". App.usuario must be non-null here, because this line runs
		// before any request is made.
		String URL = "/SevenMobileWS/resources/paramvendas/listaParamVendas/" + App.usuario.getUsuarioId();
		ArrayList<ParamVendas> paramvendas = ControladorDados.getResultadoWS(URL, ParamVendas.class);
		DBEstrutura.insereDados(context, paramvendas,database);
	}
	
	/**
	 * Returns the row for the current branch, an object with no fields set when no row matches, or
	 * null if anything in the try fails. That includes a null Login.filial, because it is
	 * dereferenced inside the try.
	 */
	public ParamVendas getParamVendas(Context context){
		ParamVendas paramVendas = new ParamVendas();
		Cursor cursor = null;
		String sql = "SELECT  BO_COMISSAO_PROD_PARAMVENDAS, TIPOPEDIDOID," +
		" CFOPID_CONS_FINAL_COM_FORA_UF,  CFOPID_CONS_FINAL_COMERCIO,  CFOPID_CONS_FINAL_IND_FORA_UF, " +
		" CFOPID_CONS_FINAL_INDUSTRIA,  CFOPID_INDUSTRIA_ESTADO,  CFOPID_INDUSTRIA_FORAESTADO, " +
		" CFOPID_SUFRAMA,  CFOPIDDENTRO_PADRAO,  CFOPIDFORA_PADRAO, " +
		" PC_COFINS_SUFRAMA_PARAMVENDAS,  PC_SUFRAMA_PARAMVENDAS,  PC_PIS_SUFRAMA_PARAMVENDAS, " +
		" BO_UTILIZA_DIFAL_SIMPLES_NAC,  SERIE_NFE_PADRAO_PARAMVENDAS,  SERIE_PADRAO_PARAMVENDAS, " +
		" CFOPID_CONSFINAL_COMB_NA_UF,  CFOPID_CONSFINAL_COMB_FORA_UF,  SIT_TRIBUTARIA_VENDA_SUFRAMAID, " +
		" TIPO_REGIME,  BO_PRECO_PROMOCAO_PARAMVENDAS FROM PARAMVENDAS WHERE FILIALID = ?";
		 
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			// The branch ID is bound as a string argument rather than concatenated into the SQL,
			// so branch 3 is passed as "3" to the single placeholder.
			cursor = db.rawQuery(sql, new String[]{String.valueOf(Login.filial.getFilialId())});

			if (cursor.moveToFirst()) {
				
				// Each name passed to getColumnIndex must appear in the SELECT list above. An
				// absent name gives index -1, the getter then throws, and the catch turns the
				// whole result into null.
				paramVendas.setBoComissaoProdParamVendas(cursor.getString(cursor.getColumnIndex("BO_COMISSAO_PROD_PARAMVENDAS")));
				paramVendas.setTipoPedidoId(cursor.getInt(cursor.getColumnIndex("TIPOPEDIDOID")));
				paramVendas.setCfopIdConsFinalComForaUf(cursor.getInt(cursor.getColumnIndex("CFOPID_CONS_FINAL_COM_FORA_UF")));
				paramVendas.setCfopIdConsFinalComercio(cursor.getInt(cursor.getColumnIndex("CFOPID_CONS_FINAL_COMERCIO")));
				paramVendas.setCfopIdConsFinalIndForaUf(cursor.getInt(cursor.getColumnIndex("CFOPID_CONS_FINAL_IND_FORA_UF")));
				paramVendas.setCfopIdConsFinalIndustria(cursor.getInt(cursor.getColumnIndex("CFOPID_CONS_FINAL_INDUSTRIA")));
				paramVendas.setCfopIdIndustriaEstado(cursor.getInt(cursor.getColumnIndex("CFOPID_INDUSTRIA_ESTADO")));
				paramVendas.setCfopIdIndustriaForaEstado(cursor.getInt(cursor.getColumnIndex("CFOPID_INDUSTRIA_FORAESTADO")));
				paramVendas.setCfopIdSuframa(cursor.getInt(cursor.getColumnIndex("CFOPID_SUFRAMA")));
				paramVendas.setCfopIdDentroPadrao(cursor.getInt(cursor.getColumnIndex("CFOPIDDENTRO_PADRAO")));
				paramVendas.setCfopIdForaPadrao(cursor.getInt(cursor.getColumnIndex("CFOPIDFORA_PADRAO")));
				
				paramVendas.setTipoRegime(cursor.getString(cursor.getColumnIndex("TIPO_REGIME")));
				paramVendas.setBoPrecoPromocaoParamVendas(cursor.getString(cursor.getColumnIndex("BO_PRECO_PROMOCAO_PARAMVENDAS")));
	 
				// The three SUFRAMA percentage columns are read as doubles, unlike the integer
				// CFOP IDs and series numbers and the string flags.
				paramVendas.setPcCofinsSuframaParamvendas(cursor.getDouble(cursor.getColumnIndex("PC_COFINS_SUFRAMA_PARAMVENDAS")));
				paramVendas.setPcPisSuframaParamvendas(cursor.getDouble(cursor.getColumnIndex("PC_PIS_SUFRAMA_PARAMVENDAS")));
				paramVendas.setPcSuframaParamvendas(cursor.getDouble(cursor.getColumnIndex("PC_SUFRAMA_PARAMVENDAS")));
				paramVendas.setBoUtilizaDifalSimplesNac(cursor.getString(cursor.getColumnIndex("BO_UTILIZA_DIFAL_SIMPLES_NAC")));
				paramVendas.setSerieNFePadrao(cursor.getInt(cursor.getColumnIndex("SERIE_NFE_PADRAO_PARAMVENDAS")));
				paramVendas.setSeriePadrao(cursor.getInt(cursor.getColumnIndex("SERIE_PADRAO_PARAMVENDAS")));
				
				paramVendas.setCfopidConsfinalCombForaUf(cursor.getInt(cursor.getColumnIndex("CFOPID_CONSFINAL_COMB_FORA_UF")));
				paramVendas.setCfopidConsfinalCombNaUf(cursor.getInt(cursor.getColumnIndex("CFOPID_CONSFINAL_COMB_NA_UF")));
				paramVendas.setSitTributariaVendaSuframaid(cursor.getString(cursor.getColumnIndex("SIT_TRIBUTARIA_VENDA_SUFRAMAID")));

			}
		}
		catch (Exception e){
			// Null signals failure, as distinct from the empty object returned when the branch has
			// no row.
			paramVendas = null;
			e.printStackTrace();
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return paramVendas;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Par\u00e2metros de Vendas";
	}
	
	@Override
	public Class<?> getClasseResponsavel() {
		return ParamVendas.class;
	}
}
