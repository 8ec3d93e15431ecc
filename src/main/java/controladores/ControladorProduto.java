/*
 * Keeps the local PRODUTO table in step with the web service and adjusts product stock on the
 * device. insereDados downloads products in blocks and keeps the last received id in
 * produtoIdInicial to request the next block. atualizaDados replays ControladorLogMobile's change
 * log, either product by product or by emptying the table and calling insereDados again. The three
 * static stock methods share one helper that reads and rewrites ESTOQUE, and getProdutoPorID maps
 * a PRODUTO row onto a Produto.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.TimingLogger;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.LogMobile;
import entidades.Produto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.Collections;

import util.ControladorDados;
import util.StringUtil;

public class ControladorProduto implements IControladorInsereDados, IControladorAtualizaDados{

	//Id do ultimo produto recebido, usado para buscar o proximo bloco
	private int produtoIdInicial = 0;
	
	/**
	* Insere dados de Produto na tabela PRODUTO
	*/
	@Override
	public void insereDados(Context ctx, SQLiteDatabase database) throws GeralException, FalhaNaConexaoException, InsereDadosException,
	OutOfMemoryErrorException, EnderecoInvalidoException {
		
		// TimingLogger writes its splits only when verbose logging is enabled for its tag; each
		// recursive call creates and dumps its own logger.
		final TimingLogger temporizador = new TimingLogger("ControladorProduto", "ConsultarWebService");
		
		// The URL carries the seller id, then 0 in the segment where atualizaDados puts a list of
		// ids, then produtoIdInicial. The first call sends 0, and each later block sends the id of
		// the previous block's last product.
		String URL = "/SevenMobileWS/resources/produto/listaProduto/"+App.vendedor.getVendedorId()+"/0"+ "/"+produtoIdInicial;
		/** Pega dados do WebService **/
		ArrayList<Produto> produtos = ControladorDados.getResultadoWS(URL, Produto.class);
		
		
		temporizador.addSplit("insereDados");
		/** Insere dados no sqlite **/
		DBEstrutura.insereDados(ctx, produtos, database);
		temporizador.addSplit("SuperControlador");
		
		//Bloco cheio: busca os proximos produtos a partir do ultimo id recebido
		if(produtos.size()==2000){
			//Pega id do ultimo produto
			produtoIdInicial = produtos.get(1999).getProdutoId();
			this.insereDados(ctx, database);
		}
		
		temporizador.dumpToLog();
	}
	
	/**
	* Retorna msg utilizada em atualizaSincronizaDados quando estiver atualizando Produto.
	*/
	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Produtos";
	}
	
	/**
	* Retorna classe responsável por buscar insert, update e delete realizados na tabela.
	*/
	@Override
	public Class<?> getClasseResponsavel() {
		return Produto.class;
	}
	
	/**
	* Atualiza dados de Produto na tabela PRODUTO
	*/
	@Override
	public void atualizaDados(Context ctx, SQLiteDatabase database,int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {	
		
		ControladorLogMobile controladorLogMobile = new ControladorLogMobile();
		/** LISTA RETORNO COM DADOS PRECISOS PARA FAZER DELETE, INSERT E UPDATE NA TABELA EM QUESTAO **/
		ArrayList<LogMobile> listaRetorno = controladorLogMobile.getDadosLogMobile(ctx, Produto.class, logMobileIdOld);
		// The number of log entries since logMobileIdOld decides the path: none means no work, 1
		// to 499 are applied one product at a time, and 500 or more trigger a full reload.
		String idProdutoBuscar = "";
		
		//Atualiza registro a registro apenas quando ha menos de 500 alteracoes
		if(listaRetorno.size() > 0 && listaRetorno.size() < 500){
			Collections.sort(listaRetorno);
			for (int index = 0; index < listaRetorno.size() ; index++) {
			
				// The log entry's id is used as PRODUTOID. The row is deleted for every operation,
				// so a changed product is removed before its fresh copy is inserted.
				int idLogMobile = listaRetorno.get(index).getId();
				//Excluir a linha caso deletem ou caso enviem-na para update
				database.delete("PRODUTO", "PRODUTOID=?", new String[] {""+idLogMobile });
				
				// Only entries that are not DELETE are queued for download. For example, UPDATE
				// 10, DELETE 11 and INSERT 12 delete rows 10, 11 and 12, then request ids 10 and
				// 12.
				if(!listaRetorno.get(index).getOperacao().equals("DELETE")){
					idProdutoBuscar = StringUtil.getListaSeparadaPorVirgula(idProdutoBuscar, String.valueOf(idLogMobile));
				}
			}
			
			if(!idProdutoBuscar.equals("")){
				/** GERA URL PARA INSERÇÃO/ATUALIZAÇÃO NA TABELA **/
				String URL = "/SevenMobileWS/resources/produto/listaProduto/"+App.vendedor.getVendedorId()+"/"+idProdutoBuscar+"/0";
				ArrayList<Produto> listaProdutos = ControladorDados.getResultadoWS(URL, Produto.class);
				
				// An empty list from the service skips the insert.
				if(!listaProdutos.toString().equals("[]")){
					DBEstrutura.insereDados(ctx, listaProdutos, database);
				}
			}
		}
		//Neste caso terei que dropar e importar tudo
		else if(listaRetorno.size() > 0){
			// With 500 or more changes the table is emptied and refilled through insereDados,
			// which pages from the current produtoIdInicial.
			DBEstrutura.excluiRegistrosDaTabela(Produto.class, ctx, database);
			insereDados(ctx, database);
		}
	}
	
	/**
	 * Adds quantidade to or subtracts it from a product's ESTOQUE by reading the value and writing
	 * the result back. It does nothing unless the logged-in seller's pronta entrega flag is
	 * exactly SIM, or when no PRODUTO row has that id.
	 */
	private static void internoOperacaoEstoque(final SQLiteDatabase dbSQLite, final int produtoId, final double quantidade, final boolean somar) throws android.database.SQLException {
		if ("SIM".equals(App.vendedor.getVendedorProntaEntrega())) {
			Cursor cursor = null;
			try {
				//BUSCA PARA FAZER ATUALIZACAO DO ESTOQUE
				cursor = dbSQLite.rawQuery("SELECT ESTOQUE  " +
						" FROM PRODUTO " +
						" WHERE PRODUTOID = " + produtoId,null);

				// With ESTOQUE 10 and quantidade 3, the result is 13 when adding and 7 when
				// subtracting.
				if(cursor.moveToFirst()){
					ContentValues dados = new ContentValues();
					double estoque;
					if (somar) {
						estoque = cursor.getDouble(cursor.getColumnIndex("ESTOQUE")) + quantidade;
					}else{
						estoque = cursor.getDouble(cursor.getColumnIndex("ESTOQUE")) - quantidade;
					}

					dados.put("ESTOQUE", estoque);
					dbSQLite.update("PRODUTO", dados,"PRODUTOID = "+produtoId,null);
				}
			} catch (android.database.SQLException e) {
				// SQL errors are rethrown so the caller sees database failures; any other
				// exception is only printed.
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if(cursor != null){
					cursor.close();
				}
			}
		}
	}

	/**
	 * Baixar itens do estoque
	 * @param ctx
	 * @param dbSQLite
	 */
	public static void baixarEstoque(final Context ctx, final SQLiteDatabase dbSQLite, final int produtoId, final double quantidade) throws android.database.SQLException {
		internoOperacaoEstoque(dbSQLite, produtoId, quantidade, false);
	}

	/**
	 * Atualiza o estoque: estorna a quantidade antiga e baixa a nova
	 * @param ctx
	 * @param dbSQLite
	 */
	public static void atualizarEstoque(final Context ctx, final SQLiteDatabase dbSQLite, final int produtoId, final Double quantidade, final Double quantidadeAntiga) throws android.database.SQLException {
		// The old quantity is returned first and the new one taken after, so the net change is old
		// minus new: ESTOQUE 10, old 3 and new 5 gives 13, then 8. Both Double arguments are
		// unboxed for the helper, so neither may be null.
		estornarEstoque(ctx,dbSQLite,produtoId, quantidadeAntiga);
		baixarEstoque(ctx,dbSQLite,produtoId, quantidade);
	}

	/**
	 * Retorna itens no estoque
	 * @param ctx
	 * @param dbSQLite
	 */
	public static void estornarEstoque(final Context ctx, final SQLiteDatabase dbSQLite, final int produtoId, final Double quantidade) throws android.database.SQLException {
		internoOperacaoEstoque(dbSQLite, produtoId, quantidade, true);
	}

	/**
	 * Busca o produto pelo id
	 * @param ctx
	 * @return
	 */
	public static Produto getProdutoPorID(Context ctx, Double id)  {
		Produto retorno = null;
		Cursor cursor = null;
		// The Double id is concatenated as text, so id 5 appears as 5.0 in the SQL.
		String sql = "SELECT * FROM PRODUTO WHERE PRODUTOID = "+id;
        try {
			DBHelper dbhelper = DBHelper.getInstacia(ctx);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			
			cursor = db.rawQuery(sql, null);
			// If several rows match, the object built from the last one is returned; with no match
			// the result stays null.
			while(cursor.moveToNext()){
				retorno = new Produto();
				retorno.setProdutoId(cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
				retorno.setNomeProduto(cursor.getString(cursor.getColumnIndex("NOME_PRODUTO")));
				retorno.setSubGrupoProdutoId(cursor.getInt(cursor.getColumnIndex("SUBGRUPOPRODUTOID")));
				retorno.setDsProduto(cursor.getString(cursor.getColumnIndex("DS_PRODUTO")));
				retorno.setReferenciaProduto(cursor.getString(cursor.getColumnIndex("REFERENCIA_PRODUTO")));
				retorno.setUnidadeCompra(cursor.getString(cursor.getColumnIndex("UNIDADECOMPRA")));
				retorno.setUnidadeVenda(cursor.getString(cursor.getColumnIndex("UNIDADEVENDA")));
				retorno.setVlPrecoVendaProduto(cursor.getDouble(cursor.getColumnIndex("VL_PRECOVENDA_PRODUTO")));
				retorno.setMarcaId(cursor.getInt(cursor.getColumnIndex("MARCAID")));
				retorno.setTipoProdutoId(cursor.getInt(cursor.getColumnIndex("TIPOPRODUTOID")));
				retorno.setEstoque(cursor.getDouble(cursor.getColumnIndex("ESTOQUE")));
				retorno.setBoComissaoProduto(cursor.getString(cursor.getColumnIndex("BO_COMISSAO_PRODUTO")));
				retorno.setQtMultiploProdutoQtdCompra(cursor.getDouble(cursor.getColumnIndex("QT_MULTIPLO_PRODUTO_QTDCOMPRA")));
				retorno.setCodProdEmpresaProduto(cursor.getString(cursor.getColumnIndex("COD_PRODEMPRESA_PRODUTO")));
				retorno.setReferenciaTecnicaProduto(cursor.getString(cursor.getColumnIndex("REFERENCIA_TECNICA_PRODUTO")));
				retorno.setSituacaoTributariaId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAID")));
				retorno.setClasFiscalId(cursor.getInt(cursor.getColumnIndex("CLASFISCALID")));
				retorno.setBoSubstTrib(cursor.getString(cursor.getColumnIndex("BO_SUBSTTRIB_PRODUTO")));
				retorno.setTpProduto(cursor.getString(cursor.getColumnIndex("TP_PRODUTO")));
				retorno.setTipoCsosn(cursor.getString(cursor.getColumnIndex("TIPO_CSOSN")));
				retorno.setBoRed1Produto(cursor.getString(cursor.getColumnIndex("BO_RED1_PRODUTO")));
				retorno.setBoRed2Produto(cursor.getString(cursor.getColumnIndex("BO_RED2_PRODUTO")));
				retorno.setEstoqueComercio(cursor.getDouble(cursor.getColumnIndex("ESTOQUE_COMERCIO")));
				retorno.setBoUtilizaPautaSubstTrib(cursor.getString(cursor.getColumnIndex("BO_UTILIZA_PAUTA_SUBST_TRIB")));
				retorno.setBoCombLubrificProduto(cursor.getString(cursor.getColumnIndex("BO_COMB_LUBRIFIC_PRODUTO")));
			}
     	}catch (SQLiteException e) { 
     		e.printStackTrace(); 
     		// An SQLiteException yields null; other SQLException cases return whatever was read
     		// before the error.
     		retorno = null;
     	}catch (SQLException e){
     		e.printStackTrace();
     	}finally{
     		if(cursor != null){
     			cursor.close();
     		}
     	}
		return  retorno;
	}
}
