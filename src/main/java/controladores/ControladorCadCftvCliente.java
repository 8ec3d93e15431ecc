package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.DadoHistorico;
import entidades.FoneCadCftvCliente;
import entidades.LogMobile;
import entidades.TituloEmAtraso;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.ControladorDados;
import util.DataHora;
import util.StringUtil;

/**
 * Keeps the local CADCFTV_CLIENTE table in step with the web service and reads client rows back
 * into CadCftvCliente objects. Loading and updating go through the two sync interfaces it
 * implements, and the static helpers serve screens that need sale dates, unattended clients or
 * city filters. Full loads and partial updates both end by refreshing the client phones through
 * ControladorFoneCadCftvCliente.
 */
public class ControladorCadCftvCliente implements IControladorInsereDados, IControladorAtualizaDados{	
	
	/**
	 * Paging cursor for insereDados: 0 on a new instance, then the id of the last record of each
	 * full page. Only the paging step in insereDados assigns it, so it keeps its last value across
	 * later calls on the same instance, including the full reload in atualizaDados.
	 */
	private int clienteIdInicial = 0;
	
	// Insere dados dos Clientes com WS.
	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException{	

		// The request path carries the seller id, a fixed "0" and the starting client id. A first
		// call on a new instance for seller 15 asks for .../listaClientes/15/0/0.
		ArrayList List = (ArrayList<CadCftvCliente>) 
		ControladorDados.getResultadoWS("/SevenMobileWS/resources/cliente/listaClientes/"+ 
		App.vendedor.getVendedorId()+"/0/"+clienteIdInicial, CadCftvCliente.class);
		
		// Each page is written to the local database before the next page is requested, so earlier
		// pages are already stored when a later request throws.
		DBEstrutura.insereDados(context, List, db);		
		
		// A page of exactly 2000 records is taken to mean more may follow. The record at index
		// 1999 is the last one, and its id becomes the start of the next request. If its id is
		// 4521, the next path ends in /0/4521. A page of 1999 records or fewer ends the paging.
		if(List.size() == 2000){			
			clienteIdInicial = ((CadCftvCliente) List.get(1999)).getCadCftvId();				
			// Each recursive level falls through to the phone load below once it returns. With
			// three pages (2000, 2000 and 300 records), ControladorFoneCadCftvCliente.insereDados
			// therefore runs three times, innermost level first.
			insereDados(context, db); /// Call  method recursive.
		} 
		        // The "0" in place of an id list asks for the phones of all the seller's clients,
		        // matching the "0" used in the client request.
		        ControladorFoneCadCftvCliente controlador = new ControladorFoneCadCftvCliente(context);
				controlador.insereDados(App.vendedor.getVendedorId(), "0", db);
		
	}

	// Atualiza dados dos Clientes com WS.
	@Override
	public void atualizaDados(Context context, SQLiteDatabase db,int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException
	{
		// The id list starts empty and grows only for non-DELETE log entries. An empty list later
		// means there is nothing to fetch.
		String URL,cadftvIdSeparadoPorVirgula = "";

		int cadCftvId;

		ControladorLogMobile controladorLogMobile = new ControladorLogMobile();
				
		// Change log entries recorded for CadCftvCliente after logMobileIdOld. Each entry gives a
		// client id and an operation name.
		ArrayList<LogMobile> listaLogMobile = controladorLogMobile.getDadosLogMobile(context, CadCftvCliente.class, logMobileIdOld);
		
		// Three cases by log size. With 1 to 499 entries only the logged clients are refreshed.
		// With 500 or more the whole client data set is rebuilt. With none, nothing is touched.
		if(listaLogMobile.size() > 0 && listaLogMobile.size() < 500){

			for(int i=0; i < listaLogMobile.size(); i++){
				 
				cadCftvId = listaLogMobile.get(i).getId();
				
				// The local row is removed for every logged id, whatever the operation. Deletes
				// are then complete, and updates and inserts are reinserted from the server below
				// without clashing with an old row.
				db.delete("CADCFTV_CLIENTE", "CADCFTVID=?", new String[]{""+cadCftvId});
				
				/// Faz a lista com os cadCftvId separados por virgula, soh para quem não for deletar do dispositivo.
				if(!listaLogMobile.get(i).getOperacao().equals("DELETE")){
					// Collects ids to fetch again through StringUtil.getListaSeparadaPorVirgula.
					// For logs 10 UPDATE, 11 DELETE and 12 INSERT, only 10 and 12 go into the
					// list. The same string is used both in the request path and in the IN clauses
					// below.
					cadftvIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(cadftvIdSeparadoPorVirgula, String.valueOf(cadCftvId));
				}
			}

			// When every entry was a DELETE, no request is made. Title, history and phone rows of
			// those deleted ids are not removed in this path.
			if(!cadftvIdSeparadoPorVirgula.equals("")){
				
				 // The id list takes the place of the "0/start" segment of the full load, so the
				 // server returns only those clients.
				 URL="/SevenMobileWS/resources/cliente/listaClientes/"+ 
				App.vendedor.getVendedorId()+"/"+cadftvIdSeparadoPorVirgula;
			
				ArrayList lista = (ArrayList<CadCftvCliente>) 
				ControladorDados.getResultadoWS(URL, CadCftvCliente.class);
				
				// An empty server answer prints as "[]". In that case neither the dependent tables
				// nor the phones are touched, and the client rows deleted above stay deleted.
				if(!lista.toString().equals("[]")){
					
					// New client rows go in first. Then overdue titles, history and phones for the
					// same ids are cleared, so that stale dependent rows do not remain for
					// refreshed clients.
					DBEstrutura.insereDados(context, lista, db);
					DBEstrutura.excluiRegistrosDaTabela(TituloEmAtraso.class, "CADCFTVID IN ("+cadftvIdSeparadoPorVirgula + ")", null, context, db);
					DBEstrutura.excluiRegistrosDaTabela(DadoHistorico.class, "CADCFTVID IN ("+cadftvIdSeparadoPorVirgula + ")", null, context, db);
					DBEstrutura.excluiRegistrosDaTabela(FoneCadCftvCliente.class, "CADCFTVID IN ("+cadftvIdSeparadoPorVirgula + ")", null, context, db);
			        ControladorFoneCadCftvCliente controlador = new ControladorFoneCadCftvCliente(context);
					// Phones for just the refreshed ids are fetched and stored again, replacing
					// those cleared just above.
					controlador.insereDados(App.vendedor.getVendedorId(), cadftvIdSeparadoPorVirgula, db);
				}
			}
			
		}else if(listaLogMobile.size() > 0){
			
			// For 500 or more changes, all four related tables are emptied and insereDados
			// rebuilds clients and phones. Paging starts from the current clienteIdInicial, not
			// necessarily from 0.
			DBEstrutura.excluiRegistrosDaTabela(CadCftvCliente.class, context, db);
			DBEstrutura.excluiRegistrosDaTabela(TituloEmAtraso.class, context, db);
			DBEstrutura.excluiRegistrosDaTabela(DadoHistorico.class, context, db);
			DBEstrutura.excluiRegistrosDaTabela(FoneCadCftvCliente.class, context, db);
			insereDados(context, db);
			
		}
	}

	/**
	 * Reads one client by id, with its CNAE and phones attached. If no row matches, it returns a
	 * fresh, unfilled CadCftvCliente rather than null. On any exception it prints the trace and
	 * returns null.
	 */
	public CadCftvCliente getCadCftvClienteSelecionado(Context context, int cadCftvId){		
		
		CadCftvCliente cadCftvCliente = new CadCftvCliente();
		
		Cursor cursor = null;

		// The id is concatenated into the WHERE clause. Because it is an int, only a number can
		// appear there.
		String sqlSelect  = "SELECT " +
				" CADCFTVID," +
				" NOME_CADCFTV," +
				" CONTATO_CADCFTV," +
				" APELIDO_CADCFTV," +
				" CNPJCPF_CADCFTV," +
				" IERG_CADCFTV," +
				" FORMAPAGTOID," +
				" VENDEDORID," +
				" CIDADEID_CADCFTV," +
				" ENDERECO_CADCFTV," +
				" CIDADE_CADCFTV," +
				" UF_CADCFTV," +
				" CEP_ENDCADCFTV," +
				" NRO_ENDCADCFTV," +
				" BAIRRO_ENDCADCFTV," +
				" CIDADEID_COBRANCA," +
				" END_ENDCADCFTV_COBRANCA," +
				" NOME_CIDADE_COBRANCA," +
				" UF_CIDADE_COBRANCA," +
				" CEP_ENDCADCFTV_COBRANCA," +
				" NRO_ENDCADCFTV_COBRANCA," +
				" BAIRRO_ENDCADCFTV_COBRANCA," +
				" FORMACOBRANCAID," +
				" TABELAPRECOID," +
				" EMAIL_EMAILCADCFTV," +
				" EMAIL_NFECADCFTV," +
				" EMAIL_FINANCEIROCADCFTV," +
				" EMPRESAID," +
				" FILIALID," +
				" PC_DESCTOTAL_CLIENTE," +
				" TP_TRIBUTACAO_CLIENTE," +
				" VALOR_TOTAL_VENDIDO," +
				" DATA_ULTIMA_VENDA," +
				" VALOR_ULTIMA_VENDA," +
				" DATA_MAIOR_VENDA," +
				" VALOR_MAIOR_VENDA," +
				" VL_LIMITECREDITO," +
				" TOTAL_PEDIDOS_ABERTO," +
				" VALOR_EM_ABERTO_CTAS," +
				" QTDE_EM_ABERTO_CTAS," +
				" VALOR_EM_ATRASO_CTAS," +
				" QTDE_EM_ATRASO_CTAS," +
				" CATEGORIA_CLIENTE," +
				" LIMITE_DISPONIVEL," +
				" POTENCIAL_CLIENTE," +
				" DT_ULT_ATUALIZ_DADO_HIST," +
				" QTDE_DIAS_PERIODICIDADE," +
				" DESCRICAO_PERIODICIDADE," +
				" ROTA_CLIENTE," +
				" BO_ATENDIDO," +
				" LATITUDE_LOCALIZACAO," +
				" LONGITUDE_LOCALIZACAO," +
				" CADCFTVGRUPO," +
				" BO_ICM_SOBRE_IPI_VENDA_CLIENTE," +
				" BO_ISENTO_COFINS_SUF_CLIENTE," +
				" BO_ISENTO_PIS_SUF_CLIENTE," +
				" BO_CALC_DESC_SUFRAMA_CLIENTE," +
				" NR_SUFRAMA_CLIENTE," +
				" CNAEID," +
				" REGIME_TRIBUTARIO_CADCFTV," +
				" PENDENCIA_MAIS_ANTIGA " +
				" FROM CADCFTV_CLIENTE " + 
				" WHERE CADCFTVID=" + cadCftvId;
		try
		{			
			// Opens the shared helper's writable database. The same db object is handed to the
			// phone lookup below.
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sqlSelect, null);

			// The loop fills the same object for every matching row, so if the id ever matched
			// more than one row, the last row's values would win.
			while (cursor.moveToNext()){	
				cadCftvCliente.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				cadCftvCliente.setNomeCadCftv(cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
				cadCftvCliente.setContatoCadCftv(cursor.getString(cursor.getColumnIndex("CONTATO_CADCFTV")));
				cadCftvCliente.setApelidoCadcftv(cursor.getString(cursor.getColumnIndex("APELIDO_CADCFTV")));
				cadCftvCliente.setCnpjCpfCadCftv(cursor.getString(cursor.getColumnIndex("CNPJCPF_CADCFTV")));
				cadCftvCliente.setIeRgCadCftv(cursor.getString(cursor.getColumnIndex("IERG_CADCFTV")));
				cadCftvCliente.setFormaPagtoId(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID")));
				cadCftvCliente.setVendedorId(cursor.getInt(cursor.getColumnIndex("VENDEDORID")));
				cadCftvCliente.setCidadeIdCadCftv(cursor.getInt(cursor.getColumnIndex("CIDADEID_CADCFTV")));
				cadCftvCliente.setEnderecoCadCftv(cursor.getString(cursor.getColumnIndex("ENDERECO_CADCFTV")));
				cadCftvCliente.setCidadeCadCftv(cursor.getString(cursor.getColumnIndex("CIDADE_CADCFTV")));
				cadCftvCliente.setUfCadCftv(cursor.getString(cursor.getColumnIndex("UF_CADCFTV")));
				cadCftvCliente.setFormaCobrancaId(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")));
				cadCftvCliente.setTabelaPrecoId(cursor.getInt(cursor.getColumnIndex("TABELAPRECOID")));
				cadCftvCliente.setEmailEmailCadCftv(cursor.getString(cursor.getColumnIndex("EMAIL_EMAILCADCFTV")));
				cadCftvCliente.setEmailNfeCadCftv(cursor.getString(cursor.getColumnIndex("EMAIL_NFECADCFTV")));
				cadCftvCliente.setEmailFinanceiroCadCftv(cursor.getString(cursor.getColumnIndex("EMAIL_FINANCEIROCADCFTV")));
				cadCftvCliente.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
				cadCftvCliente.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				cadCftvCliente.setPcDescTotalCliente(cursor.getDouble(cursor.getColumnIndex("PC_DESCTOTAL_CLIENTE")));
				cadCftvCliente.setTpTributacaoCliente(cursor.getString(cursor.getColumnIndex("TP_TRIBUTACAO_CLIENTE")));
				cadCftvCliente.setValorTotalVendido(cursor.getDouble(cursor.getColumnIndex("VALOR_TOTAL_VENDIDO")));
				// Date columns are stored as text and turned into Date by
				// DataHora.formataDataToDate.
				cadCftvCliente.setDataUltimaVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA"))));
				cadCftvCliente.setValorUltimaVenda(cursor.getDouble(cursor.getColumnIndex("VALOR_ULTIMA_VENDA")));
				cadCftvCliente.setDataMaiorVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_MAIOR_VENDA"))));
				cadCftvCliente.setValorMaiorVenda(cursor.getDouble(cursor.getColumnIndex("VALOR_MAIOR_VENDA")));
				cadCftvCliente.setVlLimiteCredito(cursor.getDouble(cursor.getColumnIndex("VL_LIMITECREDITO")));
				cadCftvCliente.setTotalPedidosAberto(cursor.getDouble(cursor.getColumnIndex("TOTAL_PEDIDOS_ABERTO")));
				cadCftvCliente.setValorEmAbertoCtas(cursor.getDouble(cursor.getColumnIndex("VALOR_EM_ABERTO_CTAS")));
				cadCftvCliente.setQtdeEmAbertoCtas(cursor.getInt(cursor.getColumnIndex("QTDE_EM_ABERTO_CTAS")));
				cadCftvCliente.setValorEmAtrasoCtas(cursor.getDouble(cursor.getColumnIndex("VALOR_EM_ATRASO_CTAS")));
				cadCftvCliente.setQtdeEmAtrasoCtas(cursor.getInt(cursor.getColumnIndex("QTDE_EM_ATRASO_CTAS")));
				cadCftvCliente.setCategoriaCliente(cursor.getString(cursor.getColumnIndex("CATEGORIA_CLIENTE")));
				cadCftvCliente.setLimiteDisponivel(cursor.getDouble(cursor.getColumnIndex("LIMITE_DISPONIVEL")));
				cadCftvCliente.setPotencialCliente(cursor.getDouble(cursor.getColumnIndex("POTENCIAL_CLIENTE")));
				cadCftvCliente.setDtUltAtualizDadoHist(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DT_ULT_ATUALIZ_DADO_HIST"))));
				cadCftvCliente.setQtdeDiasPeriodicidade(cursor.getInt(cursor.getColumnIndex("QTDE_DIAS_PERIODICIDADE")));
				cadCftvCliente.setDescricaoPeriodicidade(cursor.getString(cursor.getColumnIndex("DESCRICAO_PERIODICIDADE")));
				cadCftvCliente.setRotaCliente(cursor.getString(cursor.getColumnIndex("ROTA_CLIENTE")));
				cadCftvCliente.setBoAtendido(cursor.getString(cursor.getColumnIndex("BO_ATENDIDO")));
				cadCftvCliente.setCepEndCadCftv(cursor.getString(cursor.getColumnIndex("CEP_ENDCADCFTV")));
				cadCftvCliente.setNroEndCadCftv(cursor.getString(cursor.getColumnIndex("NRO_ENDCADCFTV")));
				cadCftvCliente.setBairroEndCadCftv(cursor.getString(cursor.getColumnIndex("BAIRRO_ENDCADCFTV")));
				cadCftvCliente.setCidadeIdCobranca(cursor.getInt(cursor.getColumnIndex("CIDADEID_COBRANCA")));
				cadCftvCliente.setEndEndCadCftvCobranca(cursor.getString(cursor.getColumnIndex("END_ENDCADCFTV_COBRANCA")));
				cadCftvCliente.setNomeCidadeCobranca(cursor.getString(cursor.getColumnIndex("NOME_CIDADE_COBRANCA")));
				cadCftvCliente.setUfCidadeCobranca(cursor.getString(cursor.getColumnIndex("UF_CIDADE_COBRANCA")));
				cadCftvCliente.setCepEndCadCftvCobranca(cursor.getString(cursor.getColumnIndex("CEP_ENDCADCFTV_COBRANCA")));
				cadCftvCliente.setNroEndCadCftvCobranca(cursor.getString(cursor.getColumnIndex("NRO_ENDCADCFTV_COBRANCA")));
				cadCftvCliente.setBairroEndCadCftvCobranca(cursor.getString(cursor.getColumnIndex("BAIRRO_ENDCADCFTV_COBRANCA")));
				cadCftvCliente.setLatitudeLocalizacao(cursor.getDouble(cursor.getColumnIndex("LATITUDE_LOCALIZACAO")));
				cadCftvCliente.setLongitudeLocalizacao(cursor.getDouble(cursor.getColumnIndex("LONGITUDE_LOCALIZACAO")));
				cadCftvCliente.setCadCftvGrupo(cursor.getInt(cursor.getColumnIndex("CADCFTVGRUPO")));
			    cadCftvCliente.setBoIcmSobreIpiVenda(cursor.getString(cursor.getColumnIndex("BO_ICM_SOBRE_IPI_VENDA_CLIENTE")));
				cadCftvCliente.setRegimeTributario(cursor.getString(cursor.getColumnIndex("REGIME_TRIBUTARIO_CADCFTV")));
				cadCftvCliente.setBoIsentoCofinsSufCliente(cursor.getString(cursor.getColumnIndex("BO_ISENTO_COFINS_SUF_CLIENTE")));
				cadCftvCliente.setBoIsentoPisSufCliente(cursor.getString(cursor.getColumnIndex("BO_ISENTO_PIS_SUF_CLIENTE")));
				cadCftvCliente.setBoCalcDescSuframaCliente(cursor.getString(cursor.getColumnIndex("BO_CALC_DESC_SUFRAMA_CLIENTE")));
				cadCftvCliente.setNrSuframaCliente(cursor.getString(cursor.getColumnIndex("NR_SUFRAMA_CLIENTE")));
				cadCftvCliente.setCnaeId(cursor.getInt(cursor.getColumnIndex("CNAEID")));	
				// The CNAE is read by a separate ControladorCnae query using the id just set.
				cadCftvCliente.setCnae(new ControladorCnae().getCnae(context, cadCftvCliente.getCnaeId()));
				
				String pendenciaMaisAntiga = cursor.getString(cursor.getColumnIndex("PENDENCIA_MAIS_ANTIGA"));
				// The oldest-pending date is parsed only when the column holds text. For NULL or
				// "" the field stays as the new object left it.
				if(!TextUtils.isEmpty(pendenciaMaisAntiga))
				{
					cadCftvCliente.setPendenciaMaisAntiga(DataHora.formataDataToDate(pendenciaMaisAntiga));
				}				
				
				// Phones are looked up by the method's cadCftvId argument, which equals the
				// CADCFTVID just read.
				cadCftvCliente.setFoneCadCftvClientes(new ControladorFoneCadCftvCliente(context).getFonesCadCftvClientes(db, cadCftvId));
			}
		}
		catch (Exception e){
			e.printStackTrace();					
			return null;
		}
		finally{
			if(cursor != null)
				cursor.close();
		}
		return cadCftvCliente;
	}
	
	/**
	 * Returns every client with VALOR_EM_ATRASO_CTAS above zero, filled like
	 * getCadCftvClienteSelecionado. It returns an empty list when none match and null if any
	 * exception occurs while reading.
	 */
	public List<CadCftvCliente> getCadCftvInadimplentes(Context context)
	{		
		List<CadCftvCliente> inadimplentes = new ArrayList<CadCftvCliente>();
		
		Cursor cursor = null;

		String sqlSelect  = "SELECT " +
				" CADCFTVID," +
				" NOME_CADCFTV," +
				" CONTATO_CADCFTV," +
				" APELIDO_CADCFTV," +
				" CNPJCPF_CADCFTV," +
				" IERG_CADCFTV," +
				" FORMAPAGTOID," +
				" VENDEDORID," +
				" CIDADEID_CADCFTV," +
				" ENDERECO_CADCFTV," +
				" CIDADE_CADCFTV," +
				" UF_CADCFTV," +
				" CEP_ENDCADCFTV," +
				" NRO_ENDCADCFTV," +
				" BAIRRO_ENDCADCFTV," +
				" CIDADEID_COBRANCA," +
				" END_ENDCADCFTV_COBRANCA," +
				" NOME_CIDADE_COBRANCA," +
				" UF_CIDADE_COBRANCA," +
				" CEP_ENDCADCFTV_COBRANCA," +
				" NRO_ENDCADCFTV_COBRANCA," +
				" BAIRRO_ENDCADCFTV_COBRANCA," +
				" FORMACOBRANCAID," +
				" TABELAPRECOID," +
				" EMAIL_EMAILCADCFTV," +
				" EMAIL_NFECADCFTV," +
				" EMAIL_FINANCEIROCADCFTV," +
				" EMPRESAID," +
				" FILIALID," +
				" PC_DESCTOTAL_CLIENTE," +
				" TP_TRIBUTACAO_CLIENTE," +
				" VALOR_TOTAL_VENDIDO," +
				" DATA_ULTIMA_VENDA," +
				" VALOR_ULTIMA_VENDA," +
				" DATA_MAIOR_VENDA," +
				" VALOR_MAIOR_VENDA," +
				" VL_LIMITECREDITO," +
				" TOTAL_PEDIDOS_ABERTO," +
				" VALOR_EM_ABERTO_CTAS," +
				" QTDE_EM_ABERTO_CTAS," +
				" VALOR_EM_ATRASO_CTAS," +
				" QTDE_EM_ATRASO_CTAS," +
				" CATEGORIA_CLIENTE," +
				" LIMITE_DISPONIVEL," +
				" POTENCIAL_CLIENTE," +
				" DT_ULT_ATUALIZ_DADO_HIST," +
				" QTDE_DIAS_PERIODICIDADE," +
				" DESCRICAO_PERIODICIDADE," +
				" ROTA_CLIENTE," +
				" BO_ATENDIDO," +
				" LATITUDE_LOCALIZACAO," +
				" LONGITUDE_LOCALIZACAO," +
				" CADCFTVGRUPO," +
				" BO_ICM_SOBRE_IPI_VENDA_CLIENTE," +
				" BO_ISENTO_COFINS_SUF_CLIENTE," +
				" BO_ISENTO_PIS_SUF_CLIENTE," +
				" BO_CALC_DESC_SUFRAMA_CLIENTE," +
				" NR_SUFRAMA_CLIENTE," +
				" CNAEID," +
				" REGIME_TRIBUTARIO_CADCFTV," +
				" PENDENCIA_MAIS_ANTIGA " +
				" FROM CADCFTV_CLIENTE " + 
				" WHERE VALOR_EM_ATRASO_CTAS > 0";
		
		try
		{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sqlSelect, null);

			while (cursor.moveToNext()){	
				// A new object per row, unlike the single-client reader, so each overdue client
				// becomes its own list entry.
				CadCftvCliente cadCftvCliente = new CadCftvCliente();
				cadCftvCliente.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				cadCftvCliente.setNomeCadCftv(cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
				cadCftvCliente.setContatoCadCftv(cursor.getString(cursor.getColumnIndex("CONTATO_CADCFTV")));
				cadCftvCliente.setApelidoCadcftv(cursor.getString(cursor.getColumnIndex("APELIDO_CADCFTV")));
				cadCftvCliente.setCnpjCpfCadCftv(cursor.getString(cursor.getColumnIndex("CNPJCPF_CADCFTV")));
				cadCftvCliente.setIeRgCadCftv(cursor.getString(cursor.getColumnIndex("IERG_CADCFTV")));
				cadCftvCliente.setFormaPagtoId(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID")));
				cadCftvCliente.setVendedorId(cursor.getInt(cursor.getColumnIndex("VENDEDORID")));
				cadCftvCliente.setCidadeIdCadCftv(cursor.getInt(cursor.getColumnIndex("CIDADEID_CADCFTV")));
				cadCftvCliente.setEnderecoCadCftv(cursor.getString(cursor.getColumnIndex("ENDERECO_CADCFTV")));
				cadCftvCliente.setCidadeCadCftv(cursor.getString(cursor.getColumnIndex("CIDADE_CADCFTV")));
				cadCftvCliente.setUfCadCftv(cursor.getString(cursor.getColumnIndex("UF_CADCFTV")));
				cadCftvCliente.setFormaCobrancaId(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")));
				cadCftvCliente.setTabelaPrecoId(cursor.getInt(cursor.getColumnIndex("TABELAPRECOID")));
				cadCftvCliente.setEmailEmailCadCftv(cursor.getString(cursor.getColumnIndex("EMAIL_EMAILCADCFTV")));
				cadCftvCliente.setEmailNfeCadCftv(cursor.getString(cursor.getColumnIndex("EMAIL_NFECADCFTV")));
				cadCftvCliente.setEmailFinanceiroCadCftv(cursor.getString(cursor.getColumnIndex("EMAIL_FINANCEIROCADCFTV")));
				cadCftvCliente.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
				cadCftvCliente.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				cadCftvCliente.setPcDescTotalCliente(cursor.getDouble(cursor.getColumnIndex("PC_DESCTOTAL_CLIENTE")));
				cadCftvCliente.setTpTributacaoCliente(cursor.getString(cursor.getColumnIndex("TP_TRIBUTACAO_CLIENTE")));
				cadCftvCliente.setValorTotalVendido(cursor.getDouble(cursor.getColumnIndex("VALOR_TOTAL_VENDIDO")));
				cadCftvCliente.setDataUltimaVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA"))));
				cadCftvCliente.setValorUltimaVenda(cursor.getDouble(cursor.getColumnIndex("VALOR_ULTIMA_VENDA")));
				cadCftvCliente.setDataMaiorVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_MAIOR_VENDA"))));
				cadCftvCliente.setValorMaiorVenda(cursor.getDouble(cursor.getColumnIndex("VALOR_MAIOR_VENDA")));
				cadCftvCliente.setVlLimiteCredito(cursor.getDouble(cursor.getColumnIndex("VL_LIMITECREDITO")));
				cadCftvCliente.setTotalPedidosAberto(cursor.getDouble(cursor.getColumnIndex("TOTAL_PEDIDOS_ABERTO")));
				cadCftvCliente.setValorEmAbertoCtas(cursor.getDouble(cursor.getColumnIndex("VALOR_EM_ABERTO_CTAS")));
				cadCftvCliente.setQtdeEmAbertoCtas(cursor.getInt(cursor.getColumnIndex("QTDE_EM_ABERTO_CTAS")));
				cadCftvCliente.setValorEmAtrasoCtas(cursor.getDouble(cursor.getColumnIndex("VALOR_EM_ATRASO_CTAS")));
				cadCftvCliente.setQtdeEmAtrasoCtas(cursor.getInt(cursor.getColumnIndex("QTDE_EM_ATRASO_CTAS")));
				cadCftvCliente.setCategoriaCliente(cursor.getString(cursor.getColumnIndex("CATEGORIA_CLIENTE")));
				cadCftvCliente.setLimiteDisponivel(cursor.getDouble(cursor.getColumnIndex("LIMITE_DISPONIVEL")));
				cadCftvCliente.setPotencialCliente(cursor.getDouble(cursor.getColumnIndex("POTENCIAL_CLIENTE")));
				cadCftvCliente.setDtUltAtualizDadoHist(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DT_ULT_ATUALIZ_DADO_HIST"))));
				cadCftvCliente.setQtdeDiasPeriodicidade(cursor.getInt(cursor.getColumnIndex("QTDE_DIAS_PERIODICIDADE")));
				cadCftvCliente.setDescricaoPeriodicidade(cursor.getString(cursor.getColumnIndex("DESCRICAO_PERIODICIDADE")));
				cadCftvCliente.setRotaCliente(cursor.getString(cursor.getColumnIndex("ROTA_CLIENTE")));
				cadCftvCliente.setBoAtendido(cursor.getString(cursor.getColumnIndex("BO_ATENDIDO")));
				cadCftvCliente.setCepEndCadCftv(cursor.getString(cursor.getColumnIndex("CEP_ENDCADCFTV")));
				cadCftvCliente.setNroEndCadCftv(cursor.getString(cursor.getColumnIndex("NRO_ENDCADCFTV")));
				cadCftvCliente.setBairroEndCadCftv(cursor.getString(cursor.getColumnIndex("BAIRRO_ENDCADCFTV")));
				cadCftvCliente.setCidadeIdCobranca(cursor.getInt(cursor.getColumnIndex("CIDADEID_COBRANCA")));
				cadCftvCliente.setEndEndCadCftvCobranca(cursor.getString(cursor.getColumnIndex("END_ENDCADCFTV_COBRANCA")));
				cadCftvCliente.setNomeCidadeCobranca(cursor.getString(cursor.getColumnIndex("NOME_CIDADE_COBRANCA")));
				cadCftvCliente.setUfCidadeCobranca(cursor.getString(cursor.getColumnIndex("UF_CIDADE_COBRANCA")));
				cadCftvCliente.setCepEndCadCftvCobranca(cursor.getString(cursor.getColumnIndex("CEP_ENDCADCFTV_COBRANCA")));
				cadCftvCliente.setNroEndCadCftvCobranca(cursor.getString(cursor.getColumnIndex("NRO_ENDCADCFTV_COBRANCA")));
				cadCftvCliente.setBairroEndCadCftvCobranca(cursor.getString(cursor.getColumnIndex("BAIRRO_ENDCADCFTV_COBRANCA")));
				cadCftvCliente.setLatitudeLocalizacao(cursor.getDouble(cursor.getColumnIndex("LATITUDE_LOCALIZACAO")));
				cadCftvCliente.setLongitudeLocalizacao(cursor.getDouble(cursor.getColumnIndex("LONGITUDE_LOCALIZACAO")));
				cadCftvCliente.setCadCftvGrupo(cursor.getInt(cursor.getColumnIndex("CADCFTVGRUPO")));
				cadCftvCliente.setBoIcmSobreIpiVenda(cursor.getString(cursor.getColumnIndex("BO_ICM_SOBRE_IPI_VENDA_CLIENTE")));
				cadCftvCliente.setRegimeTributario(cursor.getString(cursor.getColumnIndex("REGIME_TRIBUTARIO_CADCFTV")));
				cadCftvCliente.setBoIsentoCofinsSufCliente(cursor.getString(cursor.getColumnIndex("BO_ISENTO_COFINS_SUF_CLIENTE")));
				cadCftvCliente.setBoIsentoPisSufCliente(cursor.getString(cursor.getColumnIndex("BO_ISENTO_PIS_SUF_CLIENTE")));
				cadCftvCliente.setBoCalcDescSuframaCliente(cursor.getString(cursor.getColumnIndex("BO_CALC_DESC_SUFRAMA_CLIENTE")));
				cadCftvCliente.setNrSuframaCliente(cursor.getString(cursor.getColumnIndex("NR_SUFRAMA_CLIENTE")));
				cadCftvCliente.setCnaeId(cursor.getInt(cursor.getColumnIndex("CNAEID")));
				// The CNAE lookup and the phone lookup below each add queries per client, so cost
				// grows with the number of overdue clients.
				cadCftvCliente.setCnae(new ControladorCnae().getCnae(context, cadCftvCliente.getCnaeId()));				
				cadCftvCliente.setFoneCadCftvClientes(new ControladorFoneCadCftvCliente(context).getFonesCadCftvClientes(db, cadCftvCliente.getCadCftvId()));
				
				// Same empty-text guard as in the single-client reader: the pending date is set
				// only when present.
				String pendenciaMaisAntiga = cursor.getString(cursor.getColumnIndex("PENDENCIA_MAIS_ANTIGA"));
				if(!TextUtils.isEmpty(pendenciaMaisAntiga))
				{
					cadCftvCliente.setPendenciaMaisAntiga(DataHora.formataDataToDate(pendenciaMaisAntiga));
				}
				
				inadimplentes.add(cadCftvCliente);
			}
		}
		catch (Exception e){
			e.printStackTrace();					
			return null;
		}
		finally{
			if(cursor != null)
				cursor.close();
		}
		return inadimplentes;		
	}
	
	/**
	 * Sets the client's DT_ULT_ATUALIZ_DADO_HIST to now and, when history exists, copies the
	 * latest DADO_HISTORICO sale date into DATA_ULTIMA_VENDA. The passed object and the table row
	 * are both changed. Errors are only printed, so the caller cannot tell whether the update
	 * happened.
	 */
	public static void atualizaRegistro(CadCftvCliente cadCftvCliente, Context context, SQLiteDatabase db){
		
		Cursor cursor = null;
		
		// History dates are text in dd/MM/yyyy. The inner query rearranges each one into yyyyMMdd
		// so that MAX picks the latest by plain string order. The outer SUBSTRs turn that yyyyMMdd
		// back into dd/MM/yyyy. Without the rearrangement, MAX would compare day first and could
		// choose an earlier date.
		String sqlSelect = " SELECT  (SUBSTR(X.DATA_ULTIMA_VENDA, 7,2) ||'/'|| SUBSTR(X.DATA_ULTIMA_VENDA, 5,2) || '/' || SUBSTR(X.DATA_ULTIMA_VENDA, 1,4)) AS DATA_ULTIMA_VENDA" +
						   "  FROM( " +
						   "  \t  SELECT " + 
						   " \t\t  (SELECT MAX(SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,7,4) || SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,4,2) || SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,1,2)) AS DATA_ULTIMA_VENDA FROM DADO_HISTORICO WHERE DADO_HISTORICO.CADCFTVID = CADCFTV_CLIENTE.CADCFTVID) AS DATA_ULTIMA_VENDA " +
						   " \t  \t  FROM  " + 
						   " \t\t   CADCFTV_CLIENTE " +
						   " \t  \t   WHERE CADCFTV_CLIENTE.CADCFTVID = " + cadCftvCliente.getCadCftvId()+ " ) " +
						   " X WHERE DATA_ULTIMA_VENDA IS NOT NULL ";
					
		try{
			cursor = db.rawQuery(sqlSelect, null);
			
			ContentValues contentValues = new ContentValues();									
								
				// The refresh time is always stamped, even when the client has no history and the
				// sale date is left alone.
				cadCftvCliente.setDtUltAtualizDadoHist(new Date());
				contentValues.put("DT_ULT_ATUALIZ_DADO_HIST", DataHora.formataDataHoraToStringEscolha(cadCftvCliente.getDtUltAtualizDadoHist(), "dd/MM/yyyy HH:mm:ss"));
				
			// With no history rows MAX gives NULL, the outer filter drops it, and no row comes
			// back. The stored DATA_ULTIMA_VENDA then keeps its old value.
			if(cursor.moveToNext()){
				cadCftvCliente.setDataUltimaVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA"))));
				contentValues.put("DATA_ULTIMA_VENDA", DataHora.formataDataHoraToStringEscolha(cadCftvCliente.getDataUltimaVenda(), "dd/MM/yyyy"));
			}			
			// A single update writes the timestamp and, when found, the sale date, matching the
			// row by CADCFTVID.
			db.update("CADCFTV_CLIENTE", contentValues, "CADCFTVID=?", new String[]{""+cadCftvCliente.getCadCftvId()});								
		}
		catch (Exception e){
			e.printStackTrace();									
		}
		finally{
			if(cursor != null)
				cursor.close();
		}					
	}
    
	/**
	 * Lists clients marked BO_ATENDIDO 'NAO' whose group has no client marked 'SIM', sorted by
	 * name. If group 7 has A as 'NAO' and B as 'SIM', A is left out. Under SQL NULL rules, a row
	 * with a NULL group never passes the NOT IN test, and one 'SIM' client with a NULL group
	 * empties the whole result. It returns null on an exception.
	 */
	public static ArrayList<CadCftvCliente> getClientesNaoAtendidos(Context context){
		
		ArrayList<CadCftvCliente> lista = new ArrayList<CadCftvCliente>();
		CadCftvCliente cadCftvCliente;
		
		Cursor cursor = null;
		
		String sqlSelect = " SELECT  " +
						   "  CADCFTV_CLIENTE.NOME_CADCFTV,  " +
						   "  CADCFTV_CLIENTE.CIDADE_CADCFTV,  " +
						   "  CADCFTV_CLIENTE.UF_CADCFTV,  " +
						   "  CADCFTV_CLIENTE.CATEGORIA_CLIENTE,  " +
						   "  CADCFTV_CLIENTE.POTENCIAL_CLIENTE,  " +
						   "  CADCFTV_CLIENTE.DATA_ULTIMA_VENDA,  " +
						   "  CADCFTV_CLIENTE.VALOR_ULTIMA_VENDA,  " +
						   "  CADCFTV_CLIENTE.DESCRICAO_PERIODICIDADE " +
						   "FROM CADCFTV_CLIENTE  " +
						   "  WHERE CADCFTV_CLIENTE.BO_ATENDIDO = 'NAO'  " +
						   "  AND CADCFTV_CLIENTE.CADCFTVGRUPO NOT IN  ( "  + 
						   " \t\tSELECT DISTINCT CADCFTV_CLIENTE.CADCFTVGRUPO FROM CADCFTV_CLIENTE WHERE CADCFTV_CLIENTE.BO_ATENDIDO = 'SIM' )" +
						   "  ORDER BY CADCFTV_CLIENTE.NOME_CADCFTV";
		try{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sqlSelect, null);

		while (cursor.moveToNext()){	
			cadCftvCliente = new CadCftvCliente();						
			// Only the eight selected columns are filled. Id and every other field keep the new
			// object's defaults.
			cadCftvCliente.setNomeCadCftv(cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
			cadCftvCliente.setCidadeCadCftv(cursor.getString(cursor.getColumnIndex("CIDADE_CADCFTV")));
			cadCftvCliente.setUfCadCftv(cursor.getString(cursor.getColumnIndex("UF_CADCFTV")));
			cadCftvCliente.setCategoriaCliente(cursor.getString(cursor.getColumnIndex("CATEGORIA_CLIENTE")));
			cadCftvCliente.setPotencialCliente(cursor.getDouble(cursor.getColumnIndex("POTENCIAL_CLIENTE")));
			cadCftvCliente.setDataUltimaVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA"))));
			cadCftvCliente.setValorUltimaVenda(cursor.getDouble(cursor.getColumnIndex("VALOR_ULTIMA_VENDA")));
			cadCftvCliente.setDescricaoPeriodicidade(cursor.getString(cursor.getColumnIndex("DESCRICAO_PERIODICIDADE")));
			
			lista.add(cadCftvCliente);
		}
	}
		catch (Exception e){
			e.printStackTrace();									
			return null;
		}
		finally{
			if(cursor != null)
				cursor.close();
		}		
		
		return lista;
	}
	
	/**
	 * Gives the city filter choices: "Todas" followed by each distinct non-null city in
	 * alphabetical order.
	 */
	public static List<String> getCidades(Context context){
		
		ArrayList<String> lista = new ArrayList<String>();		
		Cursor cursor = null;
		
		String sqlSelect = " SELECT " +
						   " 	DISTINCT(CADCFTV_CLIENTE.CIDADE_CADCFTV)  AS CIDADE_CADCFTV" +
						   " FROM CADCFTV_CLIENTE WHERE CIDADE_CADCFTV IS NOT NULL ORDER BY CADCFTV_CLIENTE.CIDADE_CADCFTV ";
						   
		try{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = db.rawQuery(sqlSelect, null);
			
			// "Todas" is added before any row, so it is always at index 0 of a successful result.
			lista.add("Todas");

		while (cursor.moveToNext()){				
			lista.add(cursor.getString(cursor.getColumnIndex("CIDADE_CADCFTV")));            
		}
	   }
		catch (Exception e){
			e.printStackTrace();
			// On an exception the partly filled list is replaced by an empty one, so the result
			// then lacks even "Todas".
			lista = new ArrayList<String>();
		}
		finally{
			if(cursor != null)
				cursor.close();
		}		
		
		return lista;
	}

	/**
	 * Label this controller gives for its data set in sync and update messages.
	 */
	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Clientes";
	}

	/**
	 * The entity class handled here, the same class used to pick this controller's change log
	 * entries.
	 */
	@Override
	public Class<?> getClasseResponsavel() {
		return CadCftvCliente.class;
	}
}
