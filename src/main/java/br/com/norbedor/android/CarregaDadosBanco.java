/*
 * Downloads the sales data from the server into the local SQLite database, showing progress and a
 * result message. abreCarregadorDeDados checks that an address is configured, asks for
 * confirmation when there are unsent orders, and then starts the background task. The task holds a
 * wake lock and shows a progress dialog. carregaDados2 checks the app version, the login and the
 * license hash. It then deletes and refills every table inside a single transaction. The integer
 * result goes back to the UI thread, where validaRetorno turns it into a dialog. Shared state
 * lives in the static App fields and in the static criptografar flag.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.PowerManager;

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
import controladores.interfaces.IControladorInsereDados;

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

import util.AlertDialogUtil;

import versao.ValidadorDeVersao;

public class CarregaDadosBanco {
	
	/**
	 * Result codes returned by carregaDados2 and turned into messages by validaRetorno; any other
	 * value gets the generic message in the default branch.
	 */
	private final static int FIM_OK 				= 0 ;
	private final static int ERRO_LOGIN_SENHA_INVALIDA 	= 1 ;
	private final static int ERRO_CONEXAO				= 2 ;
	private final static int ERRO_VALIDA_HASH			= 3 ;
	private final static int ERRO_CONEXAO_GERAL 		= 4 ;
	private final static int ERRO_INSERE_DADOS 			= 5 ;
	private final static int ERRO_OUT_OF_MEMORY			= 6;
	private final static int ERRO_VERSAO_INCOMPATIVEL 	= 8 ;
	private final static int ERRO_ENDERECO_INVALIDO 	= 9 ;

	/**
	 * Static, so the last constructed instance decides whether the login check in carregaDados2
	 * uses the encrypted local password for every instance.
	 */
	private static Boolean criptografar ;
	public static Date dataAtual ;
	public static Date dataDoSevidor ;

	private Context context ;

	/**
	 * Leaves context null; abreCarregadorDeDados and the inner task's field initializers both read
	 * context, so starting a load needs the two-argument constructor.
	 */
	public CarregaDadosBanco(){
	
	}

	/**
	 * The context is used for the dialogs, the power service, the local database and the
	 * configuration lookup.
	 */
	public CarregaDadosBanco(Context contexto, Boolean criptografarSenhaLocal){
		this.context = contexto ;
		criptografar = criptografarSenhaLocal ;
	}

	/**
	 * With no configuration, only a warning is shown and nothing loads. When there are unsent
	 * orders, for example 3, the title reads "QUANTIDADE DE PEDIDOS NÃO ENVIADOS: 3" and loading
	 * starts only on "Sim". With 0 unsent orders, loading starts at once.
	 */
	public void abreCarregadorDeDados( ){
		AlertDialog.Builder alert;
		if ( ControladorConfiguracao.temConfiguracao()){
			Integer qtT = ControladorPedidoVenda.getQuantidadeDePedidosNaoEnviados( context );
			if(qtT > 0 ){
				String msgAlertQtPed = "QUANTIDADE DE PEDIDOS NÃO ENVIADOS: " + qtT ;
				alert = new AlertDialog.Builder(this.context);
				alert.setTitle(msgAlertQtPed);
				alert.setMessage("Para carregar os dados é necessário conexão com a internet. Recomendamos enviar os pedidos pendentes (caso existam). Deseja continuar?");
				alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A fresh task is created per run because an AsyncTask can be executed
						// only once; the empty-string argument is ignored by doInBackground.
						new CarregaDadosAsyncTaks().execute("") ;
					}
				});
				alert.create().show() ;
			}else{
				new CarregaDadosAsyncTaks().execute("") ;
			}
		}else{
			new AlertDialogUtil( context, "É necessário configurar um endereço nas Configurações!", "Atenção" ).show() ;
		}
	}

	/**
	 * Runs on the UI thread from onPostExecute, so showing dialogs here is allowed.
	 */
	private void validaRetorno( Integer _result, Context _contextoRetorno ){
		Context _context = _contextoRetorno ;
		switch (_result) {
		case FIM_OK :
			new AlertDialogUtil(_context, "Dados carregados com sucesso!").show() ;
			break;
		case ERRO_LOGIN_SENHA_INVALIDA:
			new AlertDialogUtil(_context, "Login ou Senha inválidos!", "Atenção").show() ;
			break;
		case ERRO_CONEXAO:
			new AlertDialogUtil(_context, "Ocorreu um erro de conexão e não foi possível carregar os dados! Verifique sua conexão e tente novamente.", "Atenção").show() ;
			break;
		case ERRO_VALIDA_HASH:
			new AlertDialogUtil(_context, "Falha na validação da licença para o usuário!", "Atenção").show() ;
			break;
		case ERRO_CONEXAO_GERAL:
			new AlertDialogUtil(_context, "Ocorreu um erro no processo ao fazer a leitura do arquivo do servidor! Tente novamente.", "Atenção").show() ;
			break;
		case ERRO_INSERE_DADOS:
			new AlertDialogUtil(_context, "Ocorreu um erro interno ao tentar inserir os registros no banco de dados. Tente novamente", "Atenção").show() ;
			break;
		case ERRO_OUT_OF_MEMORY:
			new AlertDialogUtil(_context, "Ocorreu um erro por falta de memória! O arquivo do servidor deve ser muito grande, impossibilitando a comunicação! Tente novamente!", "Atenção!").show() ;
			break;
		case ERRO_VERSAO_INCOMPATIVEL:
			// The server version shown here is the one carregaDados2 stored in App.versao just
			// before the compatibility check failed.
			new AlertDialogUtil(_context, "A versão do seu Seven Mobile é: " + App.versao.getVersaoMobile() +  
					"\nA versão atual no servidor é: " + App.versao.getVersaoWebService() +   
					"\nAtualize sua versão para continuar!", "Atenção!").show() ; 
			break;
		case ERRO_ENDERECO_INVALIDO:
			// The addresses come from App.configuracao, which carregaDados2 reloads at its start,
			// so the message shows the settings that were actually used.
			new AlertDialogUtil(_context, "Endereço inválido. Verifique nas configurações: " + "" +
					"\n Externo: " + App.configuracao.getEnderecoExterno() + 
					"\nInterno: " + App.configuracao.getEnderecoInterno(), 
					"Atenção!").show() ;
			break ;
		default:
			new AlertDialogUtil( _context, "Ocorreu um erro e não foi possível identifica-lo!", "Atenção" ).show() ;
			break;
		}
	}

	// carrega os dados do servidor em segundo plano, exibindo o progresso de cada tabela
	private class CarregaDadosAsyncTaks extends AsyncTask<String, String, Integer>{
		/**
		 * Created in onPreExecute, so it already exists when doInBackground sets its maximum.
		 */
		ProgressDialog progressDialog;
		/**
		 * The wake lock is built when the task is constructed, acquired in onPreExecute and
		 * released in onPostExecute after the result dialog, keeping the screen dimly on during a
		 * long load.
		 */
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,	"CARREGA_DADOS");
		/**
		 * Counts the tables already started; it is published before being incremented, so the
		 * first table reports 0.
		 */
		private int progresso = 0; 
		
		protected void onPreExecute() {
			wl.acquire();

			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("Conectando...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.setProgress(0);
			progressDialog.show();
		}
		
		/**
		 * The maximum equals the number of controllers, so each table advances the bar by one
		 * step.
		 */
		protected Integer doInBackground(String... params) {
			List<IControladorInsereDados> listaInsere = new ArrayList<IControladorInsereDados>();
			criaListaInsereDados(listaInsere);
			progressDialog.setMax(listaInsere.size());
			return carregaDados2(context, listaInsere);
		}
		protected void onPostExecute(Integer result) {
			progressDialog.dismiss();
			validaRetorno( result, context );
			wl.release();
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// values[0] is the counter and values[1] is the controller's message, both sent by
			// publishProgress in insereDadosTeste.
			progressDialog.setProgress(Integer.parseInt(values[0]));
			progressDialog.setTitle("Carregando: "  + values[1]);
		}
		
		/**
		 * The checks run in a fixed order: server version, then login, then license hash, then the
		 * vendor id, then the table reload. Each typed exception from any step becomes one result
		 * code in the catch blocks.
		 */
		public int carregaDados2(Context _context, List<IControladorInsereDados> listaInsere) {
			// Starts at 1, which equals ERRO_LOGIN_SENHA_INVALIDA, so the early return for an
			// unknown user reports an invalid login without setting it again.
			Integer resultado = 1 ; 
			// Reloads the configuration first so that network calls and the invalid-address
			// message use the current settings.
			App.configuracao = ControladorConfiguracao.getConfiguracao(_context);
			String loginUsuario = App.usuario.getNomeUsuario();
			String senhaUsuario = App.usuario.getSenhaUsuario();
			try {
				// Fetches the server version over the network; a failure here is reported through
				// the catch blocks below.
				App.versao.setVersaoWebService( ValidadorDeVersao.getVersaoWS() ) ;
				if( !ValidadorDeVersao.isVersaoCompativel( App.versao.getVersaoMobile(), App.versao.getVersaoWebService() )) {
					resultado = ERRO_VERSAO_INCOMPATIVEL ;
				} else {
					// valida login e senha
					App.usuario.setUsuarioId( new ControladorUsuario().validaLoginSeven( loginUsuario.toUpperCase(), senhaUsuario.toUpperCase(), criptografar ));
					if (App.usuario.getUsuarioId() == 0) { // resultado já está setado como ERRO_LOGIN_SENHA_INVALIDA
						return resultado;
					}
					
					//valida o hash
					if ( !new ControladorUsuario().temHash(loginUsuario.toUpperCase(), senhaUsuario.toUpperCase(), criptografar) ) {
						return ERRO_VALIDA_HASH;
					}
						
					SQLiteDatabase db = DBHelper.getInstacia( _context).getWritableDatabase(); // abre conexão para trabalhar com o banco local
					// The vendor id is fetched before the transaction, so a network failure here
					// leaves the local tables untouched.
					App.vendedor.setVendedorId( new ControladorVendedor().getVendedorIdDoWebService(App.usuario.getUsuarioId() ));
					try {
						// If any delete or insert throws, setTransactionSuccessful is skipped and
						// endTransaction rolls everything back. This includes the deletes and the
						// new timestamp, so the previous data stays, and the exception then
						// reaches the catch blocks.
						db.beginTransaction(); // transação de dados
						// Written inside the same transaction, so the last-update record is
						// committed only together with the reloaded tables.
						ControladorUltimaAtualizacao.insertUltimaAtualizacao(_context, db, true);
						insereDadosTeste(listaInsere, _context, db );
						db.setTransactionSuccessful(); // atualiza status da transacao
					} finally {
						db.endTransaction();		// fecha/aborta transacao	
					}
					
					// atualiza data hora texto
					App.ultimaAtualizacao.setDataHora(  ControladorUltimaAtualizacao.getUltimaAtualizacao(_context).getDataHora() ) ; 
					resultado = FIM_OK;
				}
			} catch (EnderecoInvalidoException e) {
				e.printStackTrace() ;
				resultado = ERRO_ENDERECO_INVALIDO ;
			} catch (GeralException e) {
				e.printStackTrace();
				resultado = ERRO_CONEXAO_GERAL ;
			} catch (FalhaNaConexaoException e) {
				e.printStackTrace();
				resultado = ERRO_CONEXAO ;
			} catch(InsereDadosException e) {
				e.printStackTrace();
				resultado = ERRO_INSERE_DADOS ;
			} catch(OutOfMemoryErrorException e) {
				// No stack trace is printed for this case; only the code is returned.
				resultado = ERRO_OUT_OF_MEMORY ;
			}
			return resultado;
		
		}
		
		/**
		 * The order of additions fixes the order of the deletes and inserts and of the progress
		 * titles. All of them run inside the one transaction opened by carregaDados2.
		 */
		private void criaListaInsereDados(List<IControladorInsereDados> lista) {
			lista.add(new ControladorUsuario());
			lista.add(new ControladorAlmoxarifado());
			lista.add(new ControladorProduto());
			lista.add(new ControladorCadCftvCliente());
			lista.add(new ControladorTituloEmAtraso());
			lista.add(new ControladorTabelaPrecoProduto());
			lista.add(new ControladorFormaCobranca());
			lista.add(new ControladorFormaPagto());
			lista.add(new ControladorMarca());
			lista.add(new ControladorTipoProduto());
			lista.add(new ControladorParamGlobal());
			lista.add(new ControladorAlmoxarifadoFilial());
			lista.add(new ControladorDescontoUfIcms());
			lista.add(new ControladorEmpresa());
			lista.add(new ControladorFilial());
			lista.add(new ControladorParamVendas());
			lista.add(new ControladorGrupoProduto());
			lista.add(new ControladorSubGrupoProduto());
			lista.add(new ControladorTabelaPreco());
			lista.add(new ControladorTabelaPrecoComissao());
			lista.add(new ControladorTabelaPrecoComissao2());
			lista.add(new ControladorTabelaPrecoDescComissao());
			lista.add(new ControladorTabelaPrecoDescExtra());
			lista.add(new ControladorTabelaPrecoDescontoProd());
			lista.add(new ControladorTabelaPrecoFrete());
			lista.add(new ControladorTabelaPrecoVendedor());
			lista.add(new ControladorTabelaPrecoPrazoPagto());
			lista.add(new ControladorTabelaPrecoFilial());
			lista.add(new ControladorUsuarioVendedor());
			lista.add(new ControladorUsuFilialEmp());
			lista.add(new ControladorVendedor());
			lista.add(new ControladorGestaoDeVendas());
			lista.add(new ControladorFeriadoCalendario());
			lista.add(new ControladorTipoPedido());
			lista.add(new ControladorCadcftvTipoPedido());
			lista.add(new ControladorCfop());
			lista.add(new ControladorClasFiscal());
			lista.add(new ControladorClasFiscalIpi());
			lista.add(new ControladorSituacaoTributaria());
			lista.add(new ControladorSituacaoTributariaIpi());
			lista.add(new ControladorUfIcms());
			lista.add(new ControladorAlmoxarifadoProduto());
			lista.add(new ControladorSituacaoTributariaCfop());
			lista.add(new ControladorCadCftvSerasa());
			lista.add(new ControladorHistCadcftv());
			lista.add(new ControladorUsuarioMessenger());
			lista.add(new ControladorMensagemMobile());
			lista.add(new ControladorLembretes());
			lista.add(new ControladorCidade());
			lista.add(new ControladorCnae());
			lista.add(new ControladorImpostoEstadual());
			lista.add(new ControladorSerie());
			lista.add(new ControladorTabelaPrecoTpProdDescCom());
			lista.add(new ControladorTabelaPrecoTpProd());
			lista.add(new ControladorPedidoVendaItemServ());
			lista.add(new ControladorPedidoVenda());
			lista.add(new ControladorColaborador());
		}
		
		/**
		 * For each controller, the progress is published, every row of its table is deleted, and
		 * then the table is refilled, so a reload replaces data instead of duplicating it. The
		 * first exception stops the loop, so later tables are not touched before the caller's
		 * transaction rolls back.
		 */
		public void insereDadosTeste(List<IControladorInsereDados> lista, Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
			for(int i = 0; i < lista.size(); i++) {
				publishProgress( String.valueOf(progresso++), lista.get(i).getMsgAtualizaSincronizaDados() );
				DBEstrutura.excluiRegistrosDaTabela(lista.get(i).getClasseResponsavel(), context, db);
				lista.get(i).insereDados(context, db);
			}
		}
		
	} // fim da classe
}
