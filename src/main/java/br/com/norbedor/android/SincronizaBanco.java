/*
 * Runs the data-synchronisation screen. Three buttons start background jobs that pull server data
 * into the local SQLite database, a fourth opens a client history list, and a label shows when the
 * last sync finished. A data sync first checks connectivity, a stored server address and that no
 * sales orders are pending, then asks for confirmation and runs SincronizaDadosAsyncTaks. That
 * task builds the list of controllers to run, checks the web-service version and the licence, and
 * then calls every controller in order inside one transaction while publishing progress.
 * validaRetorno turns the integer code it returns into a dialog, and the static resultado is
 * handed back to the caller when the user presses back.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.listas.ListaSelecaoClienteDadoHistoricoActivity;

import controladores.ControladorAlmoxarifado;
import controladores.ControladorAlmoxarifadoFilial;
import controladores.ControladorAlmoxarifadoProduto;
import controladores.ControladorCadCftvCliente;
import controladores.ControladorCadCftvSerasa;
import controladores.ControladorCadcftvTipoPedido;
import controladores.ControladorCfop;
import controladores.ControladorCidade;
import controladores.ControladorClasFiscal;
import controladores.ControladorClasFiscalIpi;
import controladores.ControladorCnae;
import controladores.ControladorColaborador;
import controladores.ControladorConfiguracao;
import controladores.ControladorDescontoUfIcms;
import controladores.ControladorEmpresa;
import controladores.ControladorFeriadoCalendario;
import controladores.ControladorFilial;
import controladores.ControladorFormaCobranca;
import controladores.ControladorFormaPagto;
import controladores.ControladorGestaoDeVendas;
import controladores.ControladorGrupoProduto;
import controladores.ControladorHistCadcftv;
import controladores.ControladorImpostoEstadual;
import controladores.ControladorLembretes;
import controladores.ControladorMarca;
import controladores.ControladorMensagemMobile;
import controladores.ControladorParamGlobal;
import controladores.ControladorParamVendas;
import controladores.ControladorPedidoVenda;
import controladores.ControladorPedidoVendaItemServ;
import controladores.ControladorProduto;
import controladores.ControladorSerie;
import controladores.ControladorSituacaoTributaria;
import controladores.ControladorSituacaoTributariaCfop;
import controladores.ControladorSituacaoTributariaIpi;
import controladores.ControladorSubGrupoProduto;
import controladores.ControladorTabelaPreco;
import controladores.ControladorTabelaPrecoComissao;
import controladores.ControladorTabelaPrecoComissao2;
import controladores.ControladorTabelaPrecoDescComissao;
import controladores.ControladorTabelaPrecoDescExtra;
import controladores.ControladorTabelaPrecoDescontoProd;
import controladores.ControladorTabelaPrecoFilial;
import controladores.ControladorTabelaPrecoFrete;
import controladores.ControladorTabelaPrecoPrazoPagto;
import controladores.ControladorTabelaPrecoProduto;
import controladores.ControladorTabelaPrecoTpProd;
import controladores.ControladorTabelaPrecoTpProdDescCom;
import controladores.ControladorTabelaPrecoVendedor;
import controladores.ControladorTipoPedido;
import controladores.ControladorTipoProduto;
import controladores.ControladorTituloEmAtraso;
import controladores.ControladorUfIcms;
import controladores.ControladorUltimaAtualizacao;
import controladores.ControladorUsuFilialEmp;
import controladores.ControladorUsuario;
import controladores.ControladorUsuarioMessenger;
import controladores.ControladorUsuarioVendedor;
import controladores.ControladorVendedor;
import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;
import controladores.task.SincronizaImagensAsyncTask;
import controladores.task.SincronizaImpostosTask;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.AccLog;
import util.AlertDialogUtil;
import util.ConexaoUtil;
import util.DataHora;

import versao.ValidadorDeVersao;

/**
 * Activity que representa a tela de sincronizacao.<br>
 * Utiliza a aplicação WebService para obtenção 
 * e atualização dos dados no banco SQLite.
 */
public class SincronizaBanco extends CustomTitleBar{
	private static final String TAG = SincronizaBanco.class.getSimpleName();
	/**
	 * Static, so it outlives this activity instance. It is set to 1 by a successful sync and to 0
	 * by a licence failure, and onBackPressed passes it to setResult.
	 */
	private static int resultado;
	/**
	 * Result codes returned by sincronizarDados and mapped to messages in validaRetorno. FIM_OK
	 * equals the starting value of the local i there, so a path that sets no other code counts as
	 * success.
	 */
	private static final int FIM_OK = 0;
	private static final int FALHA_NA_LICENCA = 1;
	private static final int ERRO_GET_RESULTADO_WS = 2;
	private static final int ERRO_GET_RESULTADO_GERAL_WS = 3;
	private static final int ERRO_INSERE_DADOS = 4;
	private static final int ERRO_OUT_OF_MEMORY = 5;
	private static final int ERRO_VERSAO_INCOMPATIVEL = 7;
	private static final int ERRO_ENDERECO_INVALIDO = 8;
	private Button btnSincronizarDados;
	private TextView tvDataHoraUltSinc;
	public static Date dataDoSevidor;
	public static Date dataAtual;
	public Button btnSincronizarImagens;
	public Button btnSincronizarImpostos;
	
	// ao abrir tela de start
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sincronizar_dados);
		btnSincronizarDados = (Button) findViewById(R.id.btnSincronizaDados);
		tvDataHoraUltSinc = (TextView)findViewById(R.id.tvDataHoraUltSincSincronizarDados);
		btnSincronizarImagens = (Button) findViewById(R.id.btnSincronizaImagens);
		btnSincronizarImpostos = (Button) findViewById(R.id.btnSincronizarImpostos);
		btnSincronizarDados.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in this order: connectivity, then a configured address, then
				// pending orders. The first one that fails shows its own dialog and nothing else
				// happens.
				if(ConexaoUtil.isConnected(SincronizaBanco.this)){//validando a conexão
					if(ControladorConfiguracao.temConfiguracao()){
						Integer quantidadeDePedidosNaoEnviados = ControladorPedidoVenda.getQuantidadeDePedidosNaoEnviados(SincronizaBanco.this);
						// The insert pass clears each controller's table before refilling it, and
						// ControladorPedidoVenda is in that list, so syncing is refused while any
						// order is still unsent.
						if (quantidadeDePedidosNaoEnviados>0) {
							new AlertDialogUtil(SincronizaBanco.this, "Existem pedidos não enviados! \nAntes de prosseguir com esta operação envie-os.\n\nQUANTIDADE DE PEDIDOS NÃO ENVIADOS: "+quantidadeDePedidosNaoEnviados, "Atenção").show();
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(SincronizaBanco.this);
							builder.setMessage("Para sincronizar os dados é necessário conexão com a internet. Deseja continuar?");
							// Not cancelable, so the dialog closes only through Sim or Não.
							builder.setCancelable(false);
							builder.setPositiveButton("Sim",new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The string argument is not read by doInBackground.
									new SincronizaDadosAsyncTaks().execute("");
								}
								
							});
							builder.setNegativeButton("Não",new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									
								}
								
							});	
							
							AlertDialog alertDialog = builder.create();
							//Exibe caixa de dialogo
							alertDialog.show();
						}
						
					}else{
						new AlertDialogUtil(SincronizaBanco.this, "Deve ser configurado ao menos um endereço nas Configurações para sincronizar!", "Atenção").show();

					}
				}else{
					AlertDialogUtil alerta = new AlertDialogUtil(SincronizaBanco.this,"Você não está conectado no momento!\nPara sincronizar os dados é necessário conexão com a internet.");
					alerta.show();
					
				}
				
			}
		});
		
		btnSincronizarImagens.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {					
				AlertDialog.Builder builder = new AlertDialog.Builder(SincronizaBanco.this);
				builder.setMessage("Deseja atualizar todas as imagens ou somente as restantes?");
				// Cancelable, so tapping outside the dialog closes it without starting any
				// download.
				builder.setCancelable(true);
				builder.setPositiveButton("Todas", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// TODAS and PARCIAL choose between all images and only the remaining ones,
						// and the seller id comes from the current App.vendedor.
						new SincronizaImagensAsyncTask(SincronizaBanco.this).execute(SincronizaImagensAsyncTask.TODAS,App.vendedor.getVendedorId());
						dialog.dismiss();							
					}							
				});
				builder.setNegativeButton("Restantes", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new SincronizaImagensAsyncTask(SincronizaBanco.this).execute(SincronizaImagensAsyncTask.PARCIAL,App.vendedor.getVendedorId());
						dialog.dismiss();						
					}					
				});	
				
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});
		
		btnSincronizarImpostos.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				AlertDialog.Builder builder = new AlertDialog.Builder(SincronizaBanco.this);
				builder.setMessage("Carregar dados de simulação de impostos pode levar alguns minutos e necessita de conexão. Deseja continuar?");
				builder.setCancelable(true);
				builder.setPositiveButton("Sim", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The tax-simulation load is started only after the user confirms with
						// Sim.
						new SincronizaImpostosTask(SincronizaBanco.this).execute();
						dialog.dismiss();							
					}							
				});
				builder.setNegativeButton("Não", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();						
					}					
				});	
				
				AlertDialog alertDialog = builder.create();
				alertDialog.show();				
			}			
		});
		
		//Atualizando a data e hora da ultima sincronização
		tvDataHoraUltSinc.setText(DataHora.formataDataHoraToStringEscolha(App.ultimaAtualizacao.getDataHora(),"dd/MM/yyyy HH:mm:ss"));
		// The history button opens the client selection list for fetching historical data.
		Button btnBuscaDadosHistorico = (Button) findViewById(R.id.btnBuscaDadoHistorico);
		btnBuscaDadosHistorico.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception while starting the list is logged and printed rather than allowed
				// to close the screen.
				try{
					Intent intent = new Intent(SincronizaBanco.this,ListaSelecaoClienteDadoHistoricoActivity.class);
					startActivity(intent);
				}
				catch(Exception e){
					AccLog.error(TAG, "btnBuscaDadosHistorico", e);
					e.printStackTrace();
				}
				
			}
		});
		
	}
	
	// verificação do botao voltar
	@Override
	public void onBackPressed() {
		// Because resultado is static, the caller receives the outcome of the last sync made in
		// this process, not only one made during this visit.
		setResult(resultado);
		finish();
	}
	
	// metodo que sincroniza e atualiza os dados tbm
	private class SincronizaDadosAsyncTaks extends AsyncTask<String, String, Integer>{
		private final String TAG_ASYNC = SincronizaDadosAsyncTaks.class.getSimpleName();
		/**
		 * A single counter is shared by the update and insert loops, so the bar advances without
		 * restarting between them. It is incremented per controller before that controller's work,
		 * so the last controller starts at max-1.
		 */
		private int progresso=0;
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground. The dialog is not
			// cancelable, so it stays up until onPostExecute dismisses it.
			progressDialog= new ProgressDialog(SincronizaBanco.this);
			progressDialog.setMessage("Conectando...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.setProgress(0);
			progressDialog.show();
		}		
		
		@Override
		protected Integer doInBackground(String... params) {
			List<IControladorInsereDados> listaInsere = new ArrayList<IControladorInsereDados>();
			List<IControladorAtualizaDados> listaAtualiza = new ArrayList<IControladorAtualizaDados>();
			// logMobileIdOld is read from the last-update record before the transaction begins. A
			// value above 0 means an earlier sync exists, so seven controllers are updated
			// incrementally; otherwise they are fully inserted.
			int logMobileIdOld = ControladorUltimaAtualizacao.getUltimaAtualizacao(SincronizaBanco.this).getLogMobileId();
			criaListaAtualizaInsereDados(listaInsere, listaAtualiza, logMobileIdOld);
			// One publishProgress call is made per controller, so max is the sum of both lists.
			// For example, a first sync has 0 updates and 57 inserts, and a later sync has 7
			// updates and 50 inserts; both give 57.
			progressDialog.setMax(listaAtualiza.size()+listaInsere.size());
			return sincronizarDados(SincronizaBanco.this,listaAtualiza,listaInsere,logMobileIdOld);
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			// The progress dialog is dismissed before the result dialog opens.
			progressDialog.dismiss();
			validaRetorno(result,SincronizaBanco.this);
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// values[0] is the progress index sent as text, and values[1] is the controller's own
			// message.
			progressDialog.setProgress(Integer.parseInt(values[0]));
			progressDialog.setMessage("Carregando: "+values[1]);
		}
		
		/**
		 * Valida a versão e a licença e, dentro de uma transação,
		 * atualiza e insere os dados no banco SQLite.
		 * @return código do resultado da sincronização
		 */
		public int sincronizarDados(Context context, List<IControladorAtualizaDados> listaAtualiza,List<IControladorInsereDados> listaInsere,int logMobileIdOld){
			// i starts at FIM_OK, and the success path leaves it unchanged.
			int i = 0;
			try {
				// Reading the web-service version is the first network call. Its exceptions, and
				// those of every later step, fall through to the catch blocks below.
				App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS());
				if(ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(), App.versao.getVersaoWebService())){
					if(ControladorUsuario.validaHashLicencaMobile(context)){
						// The database comes from DBHelper.getInstacia, and the same db object is
						// passed to every controller so that all of their writes join the one
						// transaction.
						SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
						try {
							// INICIO DA TRANSACAO
							db.beginTransaction();
							// INSERE DADOS
							ControladorUltimaAtualizacao.insertUltimaAtualizacao(context,db,false);
							// Updates run before inserts, and both run after the new last-update
							// row has been written.
							atualizaDadosTeste(listaAtualiza, context, db, logMobileIdOld);
							insereDadosTeste(listaInsere, context, db);
							// This line is reached only if every controller finished. Any
							// exception skips it, including those handled by the outer catches, so
							// endTransaction in finally rolls back every table change, the
							// last-update row included.
							db.setTransactionSuccessful();
						} catch (InsereDadosException e) {
							AccLog.error(TAG_ASYNC, "sincronizarDados:insereDados", e);
							// The finally block runs endTransaction before this value is returned,
							// so the rollback has finished before ERRO_INSERE_DADOS reaches
							// onPostExecute.
							return ERRO_INSERE_DADOS;
						}finally{
							db.endTransaction();
						}
						
						// BUSCANDO NOVAMENTE OS DADOS DA EMPRESA
						App.ultimaAtualizacao.setDataHora(ControladorUltimaAtualizacao.getUltimaAtualizacao(context).getDataHora());
						// The company is reloaded using the id of the one already logged in,
						// because its table was just replaced.
						Login.empresa = ControladorEmpresa.getEmpresa(context, Login.empresa.getEmpresaId());
						// resultado devolvido pela tela ao voltar: 1 indica sincronização concluída
						resultado = 1;
						App.deuErroNaSincronizacao = false;
					}else
					{
						// Resetting resultado means that a back press after a licence failure
						// reports 0, even if an earlier sync succeeded.
						resultado = 0;
						i=FALHA_NA_LICENCA;
					}
				}else{
					i=ERRO_VERSAO_INCOMPATIVEL;
				}
			} catch (GeralException eg) {					
				// Only these three catches set App.deuErroNaSincronizacao. The invalid-address
				// catch below only logs the error and sets its code.
				App.deuErroNaSincronizacao = true;
				AccLog.error(TAG_ASYNC, "sincronizarDados:GeralException", eg);
				i = ERRO_GET_RESULTADO_GERAL_WS;
			}catch (FalhaNaConexaoException eg){
				App.deuErroNaSincronizacao = true;
				AccLog.error(TAG_ASYNC, "sincronizarDados:FalhaNaConexaoException", eg);
				i = ERRO_GET_RESULTADO_WS;
			} catch (OutOfMemoryErrorException e) {
				App.deuErroNaSincronizacao = true;
				AccLog.error(TAG_ASYNC, "sincronizarDados:OutOfMemoryErrorException", e);
				i = ERRO_OUT_OF_MEMORY;
			}catch (EnderecoInvalidoException e) {
				AccLog.error(TAG_ASYNC, "sincronizarDados:EnderecoInvalidoException", e);
				i = ERRO_ENDERECO_INVALIDO;
			}
			return i;
		}

		private void criaListaAtualizaInsereDados(List<IControladorInsereDados> listaInsere,List<IControladorAtualizaDados> listaAtualiza,int logMobileIdOld) {
			// The branch decides whether these seven controllers get the incremental atualizaDados
			// call or a full clear-and-insert.
			if(logMobileIdOld>0){
				listaAtualiza.add(new ControladorProduto()); 
				listaAtualiza.add(new ControladorTabelaPrecoProduto());
				listaAtualiza.add(new ControladorAlmoxarifado());
				listaAtualiza.add(new ControladorFormaCobranca());
				listaAtualiza.add(new ControladorFormaPagto());
				listaAtualiza.add(new ControladorMarca());
				listaAtualiza.add(new ControladorTipoProduto());
			}else{
				listaInsere.add(new ControladorAlmoxarifado());
				listaInsere.add(new ControladorProduto()); 
				listaInsere.add(new ControladorTabelaPrecoProduto());
				listaInsere.add(new ControladorFormaCobranca());
				listaInsere.add(new ControladorFormaPagto());
				listaInsere.add(new ControladorMarca());
				listaInsere.add(new ControladorTipoProduto());
			}
			
			// Controllers from here on are always fully replaced, in the order they are listed.
			// That order is also the order of the progress messages.
			listaInsere.add(new ControladorCadCftvCliente());
			listaInsere.add(new ControladorTituloEmAtraso());
			listaInsere.add(new ControladorParamGlobal());
			listaInsere.add(new ControladorAlmoxarifadoFilial());
			listaInsere.add(new ControladorDescontoUfIcms());
			listaInsere.add(new ControladorEmpresa());
			listaInsere.add(new ControladorFilial());
			listaInsere.add(new ControladorParamVendas()); 	

			listaInsere.add(new ControladorGrupoProduto()); 
			listaInsere.add(new ControladorSubGrupoProduto());
			listaInsere.add(new ControladorTabelaPreco());
			listaInsere.add(new ControladorTabelaPrecoComissao());
			listaInsere.add(new ControladorTabelaPrecoComissao2());
			listaInsere.add(new ControladorTabelaPrecoDescComissao());
			listaInsere.add(new ControladorTabelaPrecoDescExtra());
			listaInsere.add(new ControladorTabelaPrecoDescontoProd());
			listaInsere.add(new ControladorTabelaPrecoFrete());
			listaInsere.add(new ControladorTabelaPrecoVendedor());
			listaInsere.add(new ControladorTabelaPrecoPrazoPagto());
			listaInsere.add(new ControladorTabelaPrecoFilial());
			listaInsere.add(new ControladorUsuarioVendedor());
			listaInsere.add(new ControladorUsuFilialEmp()); 
			listaInsere.add(new ControladorVendedor());
			listaInsere.add(new ControladorGestaoDeVendas());
			listaInsere.add(new ControladorFeriadoCalendario());
			listaInsere.add(new ControladorTipoPedido());
			listaInsere.add(new ControladorCadcftvTipoPedido());
			listaInsere.add(new ControladorCfop());
			listaInsere.add(new ControladorClasFiscal());
			listaInsere.add(new ControladorClasFiscalIpi());
			listaInsere.add(new ControladorSituacaoTributaria());
			listaInsere.add(new ControladorSituacaoTributariaIpi());
			listaInsere.add(new ControladorUfIcms());
			listaInsere.add(new ControladorAlmoxarifadoProduto());
			
			listaInsere.add(new ControladorSituacaoTributariaCfop());
			listaInsere.add(new ControladorCadCftvSerasa());
			listaInsere.add(new ControladorHistCadcftv());
			listaInsere.add(new ControladorHistCadcftv());
		
			listaInsere.add(new ControladorUsuarioMessenger());
			listaInsere.add(new ControladorMensagemMobile());
			listaInsere.add(new ControladorLembretes());
			listaInsere.add(new ControladorCidade());
			listaInsere.add(new ControladorCnae());
			listaInsere.add(new ControladorImpostoEstadual());
			listaInsere.add(new ControladorSerie());
			listaInsere.add(new ControladorTabelaPrecoTpProdDescCom());
			listaInsere.add(new ControladorTabelaPrecoTpProd());
			
			// Order and service-item controllers come last in the insert pass, so they are
			// processed after the shared lookup tables listed above them.
			listaInsere.add(new ControladorPedidoVenda());
			listaInsere.add(new ControladorPedidoVendaItemServ());
			listaInsere.add(new ControladorColaborador());
			
		}
		
		//insere dados no banco na tabela e inseri a transacao dentro do banco
		public void insereDadosTeste(List<IControladorInsereDados> lista,Context context,SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
			// For each controller the loop publishes progress, clears its table and inserts the
			// server data. An exception stops the loop and propagates to sincronizarDados, which
			// then rolls back.
			for(int i=0;i<lista.size();i++){
				publishProgress(String.valueOf(progresso++),lista.get(i).getMsgAtualizaSincronizaDados());
				DBEstrutura.excluiRegistrosDaTabela(lista.get(i).getClasseResponsavel(), context, db);
				lista.get(i).insereDados(context,db);
			}
		}
		
		//atualiza os dados no banco na tabela e inseri a transacao dentro do banco
		public void atualizaDadosTeste(List<IControladorAtualizaDados> lista,Context context,SQLiteDatabase db,int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
			// Unlike the insert pass, nothing is deleted first. Each controller receives
			// logMobileIdOld and writes through the shared transaction.
			for(int i=0;i<lista.size();i++){
				 publishProgress(String.valueOf(progresso++),lista.get(i).getMsgAtualizaSincronizaDados());
				 lista.get(i).atualizaDados(context, db,logMobileIdOld);
			}
		}

	}
	
	
	
	/**
	 * Called on the UI thread from onPostExecute. Each code shows one dialog, and only FIM_OK also
	 * refreshes state.
	 */
	private void validaRetorno(Integer result,Context context) {		
		switch(result){
			  // On success the label and the title bar are refreshed from App.ultimaAtualizacao,
			  // and App.vendedor is reloaded because the seller table was replaced.
			  case FIM_OK:
				  new AlertDialogUtil(context, "Atualizado com sucesso!").show();
				  //Atualizando a data e a hora da ultima sincronização 
				  tvDataHoraUltSinc.setText(DataHora.formataDataHoraToStringEscolha(App.ultimaAtualizacao.getDataHora(),"dd/MM/yyyy HH:mm:ss"));
				  ControladorUltimaAtualizacao.exibeDataTitleBar(context,getWindow(),false);
				  App.vendedor = new ControladorVendedor().getVendedor(context);
				  break;
			  case FALHA_NA_LICENCA:
				  new AlertDialogUtil(context, "Falha ao validar a licença!","Atenção!").show();
			 break;
			  case ERRO_GET_RESULTADO_WS:
				  new AlertDialogUtil(context, "A conexão falhou durante o processo! Verifique sua conexão e tente Sincronizar novamente!","Atenção!").show();
			 break;
			  case ERRO_GET_RESULTADO_GERAL_WS:
				  new AlertDialogUtil(context, "Não foi possível ler o retorno do Servidor! A conexão pode ter falhado durante o processo. Use o Carregar Dados se o problema persistir.","Atenção!").show();
			 break;
			  case ERRO_INSERE_DADOS:
				  new AlertDialogUtil(context, "Ocorreu um erro interno ao tentar inserir os dados no banco! Tente Sincronizar novamente. Se o problema persistir utilize o Carregar dados!","Atenção!").show();
			 break;
			  case ERRO_OUT_OF_MEMORY:
				  new AlertDialogUtil(context, "Ocorreu um erro por falta de memória! O arquivo do servidor deve ser muito grande, impossibilitando a comunicação! Se o problema persistir utilize o Carregar Dados.","Atenção!").show();
			 break;
			  // The message shows both version strings that sincronizarDados stored before its
			  // compatibility check.
			  case ERRO_VERSAO_INCOMPATIVEL:
				  new AlertDialogUtil(context, "A versão do seu Seven Mobile é: "+App.versao.getVersaoMobile()+
						  					   "\nA versão atual no servidor é: "+ App.versao.getVersaoWebService()+
						  					   "\nAtualize sua versão para continuar!","Atenção!").show();
			 break;
			  case ERRO_ENDERECO_INVALIDO:
				  // The message shows both configured addresses, external and internal, so the
				  // user can see which one to correct.
				  new AlertDialogUtil(context, "Endereço inválido. Verifique nas configurações: "+
			  "\nExterno: "+ App.configuracao.getEnderecoExterno()+
			  "\nInterno: "+App.configuracao.getEnderecoInterno(),"Atenção!").show();
			 break;
			  // Any code not listed above, including any value added later without a case here,
			  // ends in this generic message.
			  default:
				  new AlertDialogUtil(context, "Ocorreu um erro não identificado! Use o procedimento de Carregar Dados se o problema persistir!","Atenção!").show();
				  
			 break;			 
		}		
	}

}
