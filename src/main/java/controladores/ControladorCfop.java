/*
 * Maintains the local CFOP table and picks the CFOP for a sale item. insereDados downloads the
 * list the service returns for id 0 into banco. atualizaDados applies incremental changes read
 * through ControladorLogMobile: it deletes each changed row and downloads again only the ids not
 * marked DELETE, or it falls back to a full reload. getCfop reads one CFOP with its IPI tax
 * situation from SQLite. decideCfop chooses which id to pass to getCfop, using a
 * branch/tax-situation mapping when one exists and otherwise the sales parameters in
 * App.paramVendas.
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

import entidades.CadCftvCliente;
import entidades.Cfop;
import entidades.Filial;
import entidades.LogMobile;
import entidades.Produto;
import entidades.SituacaoTributaria;
import entidades.SituacaoTributariaCfop;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.StringUtil;

public class ControladorCfop implements IControladorInsereDados, IControladorAtualizaDados  {

	@Override
	public void insereDados(Context context, SQLiteDatabase banco) throws GeralException,
			FalhaNaConexaoException, InsereDadosException,
			OutOfMemoryErrorException, EnderecoInvalidoException {

		String URL = "/SevenMobileWS/resources/cfop/listaCfop/0";
		ArrayList<Cfop> cfops = ControladorDados.getResultadoWS(URL, Cfop.class);
		DBEstrutura.insereDados(context, cfops, banco);
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase banco,
			int logMobileIdOld) throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {

		ControladorLogMobile controladorLogMobile = new ControladorLogMobile();

		// Fetches change-log entries for Cfop, filtered by logMobileIdOld inside
		// ControladorLogMobile; each entry gives a row id and an operation.
		ArrayList<LogMobile> listaLogMobile = controladorLogMobile.getDadosLogMobile(context, Cfop.class,logMobileIdOld);
		
		String cfopsIdSeparadoPorVirgula = "";

		// Between 1 and 499 entries are applied row by row; 500 or more take the full-reload
		// branch below, and an empty log changes nothing.
		if (listaLogMobile.size() > 0 && listaLogMobile.size() < 500) {
			for (int i = 0; i < listaLogMobile.size(); i++) {
				
				int cfopId = listaLogMobile.get(i).getId();
				
				// The local row is removed for every operation, so an update becomes a delete plus
				// a re-insert, and a delete needs no download.
				banco.delete("CFOP", "CFOPID=?", new String[]{ "" + cfopId });
				
				if (!listaLogMobile.get(i).getOperacao().equals("DELETE")) {
					// Example: entries 10 UPDATE, 11 DELETE and 12 INSERT delete rows 10, 11 and
					// 12, but only 10 and 12 go into the id list sent to the service.
					cfopsIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(cfopsIdSeparadoPorVirgula,String.valueOf(cfopId));
				}
				
			}

			// When every entry was a DELETE the list stays empty and no request is made.
			if (!cfopsIdSeparadoPorVirgula.equals("")) {
				String URL = "/SevenMobileWS/resources/cfop/listaCfop/" + cfopsIdSeparadoPorVirgula;
				ArrayList<Cfop> cfops = ControladorDados.getResultadoWS(URL,Cfop.class);
				// An empty ArrayList prints as "[]", so an empty reply skips the insert.
				if(!cfops.toString().equals("[]")) {
					DBEstrutura.insereDados(context, cfops, banco);
				}
			}
		} 
		else if (listaLogMobile.size() > 0) {
			// muitas alteracoes: recarrega a tabela inteira
			DBEstrutura.excluiRegistrosDaTabela(Cfop.class, context, banco);

			// Runs after the table has been emptied, so the full list goes into an empty table.
			insereDados(context, banco);
		}

	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "CFOPs";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return Cfop.class;
	}
	
public Cfop getCfop(Context context, int cfopId) {
		
		Cursor cursor = null;
		// This object is returned with unset fields when no row has this id; null means the query
		// failed.
		Cfop cfop = new Cfop();
		
		// The LEFT JOIN keeps the CFOP row even when no SITUACAOTRIBUTARIA_IPI matches; in that
		// case the two IPI columns are NULL.
		String sql = "SELECT "
				+ "  CFOP.CFOPID, "
				+ " CFOP.NOME_CFOP, "
				+ "  CFOP.NRO_CFOP, "
				+ "  CFOP.FILIALID, "
				+ "  CFOP.BO_CALCICMS_CFOP, "
				+ "  CFOP.BO_CALCIPI_CFOP, "
				+ "  CFOP.BO_CALCESTOQUE_CFOP, "
				+ "  CFOP.TIPOOPERACAO_CFOP, "
				+ "  CFOP.BO_CALC_SUBST_TRIB_CFOP, "
				+ "  CFOP.BO_CALC_ICM_SOB_IPI_ENT_FUT, "
				+ "  CFOP.BO_APLICA_NOS_ITENS_CFOP, "
				+ "  SITUACAOTRIBUTARIA_IPI.SITUACAOTRIBUTARIAIPIID, "
				+ "  SITUACAOTRIBUTARIA_IPI.BO_CREDITA_IPI "
				+ "FROM "
				+ "  CFOP "
				+ "  LEFT JOIN SITUACAOTRIBUTARIA_IPI ON SITUACAOTRIBUTARIA_IPI.SITUACAOTRIBUTARIAIPIID = CFOP.SITUACAOTRIBUTARIAIPIID "
				+ "WHERE CFOP.CFOPID = " + cfopId;

	try {
		SQLiteDatabase banco = DBHelper.getInstacia(context).getWritableDatabase();

		cursor = banco.rawQuery(sql, null);

		if (cursor.moveToNext()) {

			cfop.setCfopId(cursor.getInt(cursor.getColumnIndex("CFOPID")));
			cfop.setNomeCfop(cursor.getString(cursor.getColumnIndex("NOME_CFOP")));
			cfop.setNroCfop(cursor.getString(cursor.getColumnIndex("NRO_CFOP")));
			cfop.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
			cfop.setBoCalcIcms(cursor.getString(cursor.getColumnIndex("BO_CALCICMS_CFOP")));
			cfop.setBoCalcIpi(cursor.getString(cursor.getColumnIndex("BO_CALCIPI_CFOP")));
			cfop.setBoCalcEstoque(cursor.getString(cursor.getColumnIndex("BO_CALCESTOQUE_CFOP")));
			cfop.setTipoOperacao(cursor.getString(cursor.getColumnIndex("TIPOOPERACAO_CFOP")));
			cfop.setBoCalcSubstTrib(cursor.getString(cursor.getColumnIndex("BO_CALC_SUBST_TRIB_CFOP")));
			cfop.setSituacaoTributariaIpiId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAIPIID")));
			cfop.setBoCalcIcmSobIpiEntFut(cursor.getString(cursor.getColumnIndex("BO_CALC_ICM_SOB_IPI_ENT_FUT")));
			cfop.setBoAplicaNosItensCfop(cursor.getString(cursor.getColumnIndex("BO_APLICA_NOS_ITENS_CFOP")));
			// The IPI situation id is copied both onto the Cfop and onto its nested IPI situation
			// object, which also receives the credit flag.
			cfop.getSituacaoTributariaIpi().setSituacaoTributariaIpiId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAIPIID")));
			cfop.getSituacaoTributariaIpi().setBoCreditaIpi(cursor.getString(cursor.getColumnIndex("BO_CREDITA_IPI")));
		}
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	} finally {
		if (cursor != null)
			cursor.close();
	}
	return cfop;
	}

	/**
	 * Two decision levels. When a SituacaoTributariaCfop exists for this branch and tax situation,
	 * one of its four CFOP ids is chosen by whether the client's UF differs from the branch's and
	 * whether the product type is outside MATPRIMA, PRODUTO and CONJUNTO. Otherwise the
	 * App.paramVendas defaults apply: the type test excludes only MATPRIMA and PRODUTO, and
	 * consumer-final clients get the dedicated consumer CFOP when its id is nonzero.
	 */
	public Cfop decideCfop(Context context, Filial filial, CadCftvCliente cliente, Produto produto, SituacaoTributaria situacaoTributaria) {
    
    ControladorSituacaoTributariaCfop controladorSituacaoTributariaCfop = new ControladorSituacaoTributariaCfop();
    
    // cliente.getUfCadCftv(), produto.getTpProduto() and cliente.getTpTributacaoCliente() are
    // dereferenced with equals, so they must be non-null on the branches that reach them.
    SituacaoTributariaCfop situacaoTributariaCfop = controladorSituacaoTributariaCfop.getSituacaoTributariaCfop(context, filial, situacaoTributaria);
		
		// Example: with a mapping present, client UF SP, branch UF PR and product PRODUTO give
		// getCfopIdForaUf. With no mapping, the same UF, product PRODUTO, client "Consumidor Final
		// - Pessoa Fisica" and getCfopIdConsFinalComercio() equal to 0 fall back to
		// getCfopIdDentroPadrao.
		return (situacaoTributariaCfop != null ?
				   (!cliente.getUfCadCftv().equals(filial.getUfFilial()) ? //forca fora da UF
						(!produto.getTpProduto().equals("MATPRIMA") && !produto.getTpProduto().equals("PRODUTO") && !produto.getTpProduto().equals("CONJUNTO") ? getCfop(context, situacaoTributariaCfop.getCfopIdIndustriaForaUf()) 
								//forca fora da UF industria venda
								: getCfop(context, situacaoTributariaCfop.getCfopIdForaUf())
								//forca fora da UF	
						) : (!produto.getTpProduto().equals("MATPRIMA") && !produto.getTpProduto().equals("PRODUTO") && !produto.getTpProduto().equals("CONJUNTO") ? getCfop(context, situacaoTributariaCfop.getCfopIdIndustriaNaUf()) 
								//forca dentro da UF industria venda
								: getCfop(context, situacaoTributariaCfop.getCfopIdNaUf())
								//forca dentro da UF
						)) :
						
						(cliente.getUfCadCftv().equals(filial.getUfFilial()) ? //pad dentro da UF
							(!produto.getTpProduto().equals("MATPRIMA") && !produto.getTpProduto().equals("PRODUTO") ? //pad dentro da UF industria
							  (!cliente.getTpTributacaoCliente().equals("Consumidor Final - Pessoa Fisica") && 	!cliente.getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica") ? 
						    	getCfop(context, App.paramVendas.getCfopIdIndustriaEstado()) 
								  //pad dentro da UF industria venda B2B
								: (App.paramVendas.getCfopIdConsFinalIndustria() != 0 ? 
									getCfop(context, App.paramVendas.getCfopIdConsFinalIndustria()) 
									//pad dentro da UF industria venda B2C
									: getCfop(context, App.paramVendas.getCfopIdIndustriaEstado()))
							  ) : (!cliente.getTpTributacaoCliente().equals("Consumidor Final - Pessoa Fisica") && 	!cliente.getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica") ? 
								getCfop(context, App.paramVendas.getCfopIdDentroPadrao()) 
						 		//pad dentro da UF normal B2B
								: (App.paramVendas.getCfopIdConsFinalComercio() != 0 ? 
									getCfop(context, App.paramVendas.getCfopIdConsFinalComercio()) 
									//pad dentro da UF normal B2C
									: getCfop(context, App.paramVendas.getCfopIdDentroPadrao()))
							  )
							) : 
								
							(!produto.getTpProduto().equals("MATPRIMA") && !produto.getTpProduto().equals("PRODUTO") ? //pad fora da UF
								
								  (!cliente.getTpTributacaoCliente().equals("Consumidor Final - Pessoa Fisica") && 	!cliente.getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica") ? 
								    	getCfop(context, App.paramVendas.getCfopIdIndustriaForaEstado()) 
										  //pad fora da UF industria vendaB2B
										: (App.paramVendas.getCfopIdConsFinalIndForaUf() != 0 ? 
											getCfop(context, App.paramVendas.getCfopIdConsFinalIndForaUf()) 
											//pad fora da UF industria venda B2C
											: getCfop(context, App.paramVendas.getCfopIdIndustriaForaEstado()))
									)
								: (!cliente.getTpTributacaoCliente().equals("Consumidor Final - Pessoa Fisica") && 	!cliente.getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica") ? 
										getCfop(context, App.paramVendas.getCfopIdForaPadrao()) 
										 //pad fora da UF normal B2B
										: (App.paramVendas.getCfopIdConsFinalComForaUf() != 0 ? 
											getCfop(context, App.paramVendas.getCfopIdConsFinalComForaUf()) 
											//pad fora da UF normal B2C
											: getCfop(context, App.paramVendas.getCfopIdForaPadrao()))
								)	
							)  
						)
					); 
		
	}
}
