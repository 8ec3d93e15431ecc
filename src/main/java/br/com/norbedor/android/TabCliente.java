/*
 * Fills and edits the client tab of a sales order, working on the order held in the static
 * PedidoActivity.pedidoVenda. onCreate loads that order from the one picked in
 * ListaPedidoVendaActivity, or stamps today's date on a new order, and then wires each field to a
 * list screen. onActivityResult applies the choice made there, together with the client's defaults
 * and the price table's defaults. A worker thread calls buscaDadoHistorico and posts its status
 * code to MyHandler, which closes the progress dialog and shows the outcome.
 */
package br.com.norbedor.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.listas.ListaClienteActivity;
import br.com.norbedor.android.listas.ListaFormaCobrancaActivity;
import br.com.norbedor.android.listas.ListaFormaPagtoActivity;
import br.com.norbedor.android.listas.ListaPedidoVendaActivity;
import br.com.norbedor.android.listas.ListaTabelaPrecoActivity;
import br.com.norbedor.android.listas.ListaTipoPedidoActivity;

import controladores.ControladorCadCftvCliente;
import controladores.ControladorCfop;
import controladores.ControladorDadoHistorico;
import controladores.ControladorFormaCobranca;
import controladores.ControladorFormaPagto;
import controladores.ControladorPedidoVenda;
import controladores.ControladorTabelaPreco;
import controladores.ControladorTabelaPrecoPrazoPagto;
import controladores.ControladorUsuario;

import dataBaseUtil.DBHelper;

import entidades.FormaPagto;
import entidades.PedidoVenda;
import entidades.PedidoVendaItem;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.Calendar;
import java.util.Date;

import util.AlertDialogUtil;
import util.DataHora;
import util.ProgressDialogGenerico;
import util.StringUtil;

import versao.ValidadorDeVersao;

/**
 * Activity for the order's client tab; back presses are delegated to PedidoActivity.aoFecharPedido
 * together with the parent activity.
 */
public class TabCliente extends Activity 
{
	/**
	 * Request codes passed to startActivityForResult. onActivityResult compares the returned
	 * result code, not the request code, against these values, so a list screen only takes effect
	 * when it finishes with its matching value as the result code.
	 */
	public static final int FECHA_TELA = 0;
	public static final int LISTA_CLIENTE_ACTIVITY = 1;
	public static final int LISTA_FORMAPAGTO_ACTIVITY = 2;
	public static final int LISTA_FORMACOBRANCA_ACTIVITY = 3;
	public static final int LISTA_CFOP_ACTIVITY = 4;
	public static final int LISTA_TABELAPRECO_ACTIVITY = 5;
	public static final int LISTA_TIPO_PEDIDO_ACTIVITY = 14;

	
	//Mensagens de Erro
	private static final int ERRO_GET_RESULTADO_WS = 7;
	/**
	 * Status codes carried in msg.arg1 from MyThread to MyHandler, alongside FIM_OK; they must
	 * stay distinct from each other, because MyHandler switches on them and duplicate case labels
	 * would not compile.
	 */
	private static final int ERRO_GET_RESULTADO_GERAL_WS = 8;
	private static final int ERRO_FALHA_LICENCA = 9;
	private static final int ERRO_INSERE_DADOS = 10;
	private static final int ERRO_OUT_OF_MEMORY = 11;
	private static final int ERRO_VERSAO_INCOMPATIVEL = 12;
	private static final int ERRO_ENDERECO_INVALIDO = 13;
	
	//Mensagem de Sucesso
	private static final int FIM_OK = 6;
	
	/**
	 * Static, so other classes can read it; this class only ever sets it to true, when a client
	 * comes back from the list.
	 */
	public static Boolean selecionouCliente = false;
	
	private EditText edtNomeCliente;
	private EditText edtData;
	private EditText edtPrazoPagto;
	private EditText edtFormaCobranca;
	private EditText edtTabelaPreco;
	private TextView tvEmailCliente;
	private TextView tvEmailNfe;
	private EditText edtCidade;
	private Button btnInformacoesAdicionais;
	private TextView tvValorEmAtrasoTabCliente;
	private TextView tvPotencialTabCliente;
	private EditText edtPcDescPadrao;
	private Button btnNovoCliente;
	private Button btnBuscarDadosHistoricos;
	private EditText edtTipoDePedidoDesc;
	private TextView tvTipoDePedido;
	private LinearLayout llTipoDePedido;
	
	/**
	 * Recreated on each click of the history button; MyThread.run reads this field, so it must be
	 * assigned before the thread starts.
	 */
	private Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    // setContentView must run before instanciaCampos, or every findViewById there returns
	    // null.
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.tab_cliente);
	    instanciaCampos();
	    
	    // Registered before the setText calls below, so loading the discount text (saved value or
	    // "0.00") also writes it back into the order through the watcher.
	    edtPcDescPadrao.addTextChangedListener(watcherEdtPcDescPadrao);
	   
	    //Carregando a data do pedidovenda
        if(ListaPedidoVendaActivity.pedidoVenda !=null)
        {
        	//O pedidoVenda recebe uma cópia do pedido que foi clicado
            PedidoVenda pedidoVenda = new PedidoVenda(ListaPedidoVendaActivity.pedidoVenda);
            // From here on every field reads the copy held in PedidoActivity.pedidoVenda, so it
            // must be set before the loads below.
            PedidoActivity.pedidoVenda = pedidoVenda;
            
            //Marca o pedidoVenda como em edição
            PedidoActivity.pedidoVenda.setBoEditandoPedido(true);

            // The order's date string is shown unchanged; on edit the field is locked a few lines
            // below.
            edtData.setText(PedidoActivity.pedidoVenda.getDtPedidoVenda());
            
    		//Carregando o cliente do pedidovenda
            edtNomeCliente.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getNomeCadCftv());
            // City and state are joined as "city - UF".
            edtCidade.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getCidadeCadCftv()+" - "+PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv());
            
            //Carregando a tabela de preço do pedidovenda
            edtTabelaPreco.setText(PedidoActivity.pedidoVenda.getTabelaPreco().getNomeTabelaPreco());
            
            // With the parameter "SIM", the table is locked only when it still equals the client's
            // default (e.g. client table 5, order table 5); an order using another table keeps the
            // field enabled here.
            if("SIM".equals(Login.empresa.getBoBloqCamposParamPedido()))
            {
            	if(PedidoActivity.pedidoVenda.getCadCftvCliente().getTabelaPrecoId() == PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId())
            	{
            		edtTabelaPreco.setEnabled(false);
            	}
            }
            
            //Carregando a forma de pagamento do pedidovenda
            edtPrazoPagto.setText(PedidoActivity.pedidoVenda.getFormaPagto().getNomeFormaPagto());
            
            if("SIM".equals(Login.empresa.getBoBloqCamposParamPedido()))
            {
            	// Same rule for payment terms: locked only while the order's terms id equals the
            	// client's default id.
            	if(PedidoActivity.pedidoVenda.getCadCftvCliente().getFormaPagtoId() == PedidoActivity.pedidoVenda.getFormaPagto().getFormaPagtoId())
            	{
            		edtPrazoPagto.setEnabled(false);
            	}
            }   
            
            //Carregando a forma de cobrança do pedidovenda
            edtFormaCobranca.setText(PedidoActivity.pedidoVenda.getFormaCobranca().getNomeFormaCobranca());
            
            if("SIM".equals(Login.empresa.getBoBloqCamposParamPedido()))
            {
            	// Same rule for collection method: locked only while the order's id equals the
            	// client's default id.
            	if(PedidoActivity.pedidoVenda.getCadCftvCliente().getFormaCobrancaId() == PedidoActivity.pedidoVenda.getFormaCobranca().getFormaCobrancaId())
            	{
            		edtFormaCobranca.setEnabled(false);
            	}
            }

            tvEmailCliente.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getEmailEmailCadCftv());
            tvEmailNfe.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getEmailNfeCadCftv());
            
            // A null order type leaves the field empty instead of failing.
            if(PedidoActivity.pedidoVenda.getTipoPedido() != null)
            {
            	edtTipoDePedidoDesc.setText(PedidoActivity.pedidoVenda.getTipoPedido().getDescTipoPedido());
            }
            
            // Overdue amount and potential come from the order's client, formatted by StringUtil.
            tvValorEmAtrasoTabCliente.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getCadCftvCliente().getValorEmAtrasoCtas(), 2, 2));
            tvPotencialTabCliente.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getCadCftvCliente().getPotencialCliente(), 2, 2));

            edtPcDescPadrao.setText(StringUtil.formataDouble(PedidoActivity.pedidoVenda.getPcDescPadrao(), 2, 2));
            
            //O campo Data do Pedido fica bloqueado na edição
            edtData.setEnabled(false);
            
            //Ao editar o pedido não é possível mudar o cliente 
            if("SIM".equals(Login.empresa.getBoBloqCamposParamPedido()))
            {
            	// The client field is locked only under "SIM". The price table field, however, is
            	// disabled just below on every edit, whatever the parameter.
            	edtNomeCliente.setEnabled(false);
            }
            
            //Ao editar o pedido não é possível mudar a tabela de preco
            edtTabelaPreco.setEnabled(false);

            
            // An order already sent ("SIM") has every editable field locked, after the toast.
            if(PedidoActivity.pedidoVenda.getBoStatusEviadoPedidoVenda().equals("SIM"))
            {
            	Toast.makeText(this, "Pedido já enviado! Não é possível editá-lo.", Toast.LENGTH_SHORT).show();
            	edtTabelaPreco.setEnabled(false);
            	edtPrazoPagto.setEnabled(false);
            	edtFormaCobranca.setEnabled(false);
            	edtPcDescPadrao.setEnabled(false);
            	edtNomeCliente.setEnabled(false);
            	edtTipoDePedidoDesc.setEnabled(false);
            	
            }
                   
        }else
        {
        	//Colocando a data atual
            PedidoActivity.pedidoVenda.setDtPedidoVenda(DataHora.getData());
            edtData.setText(PedidoActivity.pedidoVenda.getDtPedidoVenda());
            
            //O pedido é novo, não está sendo editado.
            PedidoActivity.pedidoVenda.setBoEditandoPedido(false);
            
            // Goes through the watcher, which sets the order's default discount to 0.0.
            edtPcDescPadrao.setText("0.00");
            
            // Id 0 means no type chosen yet, so the field stays blank.
            if(PedidoActivity.pedidoVenda.getTipoPedido().getTipoPedidoId() != 0)
            {
            	edtTipoDePedidoDesc.setText(PedidoActivity.pedidoVenda.getTipoPedido().getDescTipoPedido());
            }

        }

		//Chamando o campo ListaClienteActivity
		edtNomeCliente.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{    
				Intent intent = new Intent(TabCliente.this, ListaClienteActivity.class); 
				startActivityForResult(intent,LISTA_CLIENTE_ACTIVITY);
			}});
		
		//Chamando o campo ListaFormaPagtoActivity
		edtPrazoPagto.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{   
				Intent intent = new Intent(TabCliente.this, ListaFormaPagtoActivity.class);
			
				startActivityForResult(intent,LISTA_FORMAPAGTO_ACTIVITY);
			}});
		
		//Chamando o campo ListaFormaCobrancaActivity
		edtFormaCobranca.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{   
				Intent intent = new Intent(TabCliente.this, ListaFormaCobrancaActivity.class); 
				startActivityForResult(intent,LISTA_FORMACOBRANCA_ACTIVITY);
			}});
		
		//Chamando o campo ListaTabelaPrecoActivity
		edtTabelaPreco.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{   
				// The list opens only for a non-null, empty item list. With items, or with a null
				// list, the toast is shown instead, because items were priced from the current
				// table.
				if((PedidoActivity.pedidoVenda.getPedidoVendaItems() != null) && PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty()) 
				{	
					Intent intent = new Intent(TabCliente.this, ListaTabelaPrecoActivity.class); 
					startActivityForResult(intent,LISTA_TABELAPRECO_ACTIVITY);
				}else
				{
					Toast.makeText(TabCliente.this, "Não é possível selecionar outra tabela de preço, pois já existe(m) item(s) adicionado(s) ao pedido!",Toast.LENGTH_LONG).show();
				}
				
			}});
			
			btnInformacoesAdicionais.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{   
					// Requires a client with an id above 0; a new order's empty client fails this
					// check.
					if((PedidoActivity.pedidoVenda.getCadCftvCliente() != null) && (PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId() > 0))
					{
						Intent intent = new Intent(TabCliente.this, TabClienteInformacoesClienteActivity.class);
						intent.putExtra("from", "tabCliente");
						startActivity(intent);
							
					}else
					{
						Toast.makeText(TabCliente.this, "Informe um cliente primeiro!", Toast.LENGTH_SHORT).show();
					}	
				}
			});
			
		btnNovoCliente.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{   
				  startActivity(new Intent(TabCliente.this, TabClientePreCadastroCliente.class));
			}});
		
		btnBuscarDadosHistoricos.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{   
				if((PedidoActivity.pedidoVenda.getCadCftvCliente() != null) && (PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId() > 0))
				{
					// The dialog gets a MyThread bound to this activity; MyThread calls
					// buscaDadoHistorico and reports back through the handler field.
					ProgressDialogGenerico progressDialogGenerico = new ProgressDialogGenerico(TabCliente.this, "Buscando...",  "Aguarde... o sistema está buscando dados históricos do cliente selecionado!", new MyThread(TabCliente.this));
					// Assigned before the dialog asks for confirmation, so the field is set before
					// MyThread can read it.
					handler = new MyHandler(TabCliente.this, progressDialogGenerico);
					progressDialogGenerico.executaProgressDialogGenerico("Para buscar os dados históricos do cliente, é necessário conexão com a internet! Deseja continuar?");
				}else
				{
					Toast.makeText(TabCliente.this, "Informe um cliente primeiro!", Toast.LENGTH_SHORT).show();
				}	
			}
		});
		
		edtTipoDePedidoDesc.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{   
				Intent intent = new Intent(TabCliente.this, ListaTipoPedidoActivity.class); 
				startActivityForResult(intent, LISTA_TIPO_PEDIDO_ACTIVITY);
			}});
		
		// Only the exact value "NAO" hides the order type label, field and layout; any other value
		// keeps them visible.
		if(Login.empresa.getBoInformaTipoPedidoMobile().equals("NAO"))
		{
			tvTipoDePedido.setVisibility(View.GONE);
			edtTipoDePedidoDesc.setVisibility(View.GONE);
			llTipoDePedido.setVisibility(View.GONE);
		}
		
	}//onCreate	
	
	/**
	 * Runs on MyThread. It checks the version, then the licence, then stores the client's history
	 * and updates the client in one transaction, and returns FIM_OK or one of the error codes.
	 * Exceptions other than the five caught ones are not mapped here.
	 */
	public int buscaDadoHistorico(Context context)
	{
		//Instanciando o banco apenas para ter acesso ao SQLiteDatabase
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		
		try
		{
			// Started inside the try so the finally block always pairs it with endTransaction.
			db.beginTransaction();
			
			//Consulta a versão no Web Service e atualiza a versão do servidor
			App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS());

			//se a versao do mobile esta diferente da versao do ws, nao permitira prosseguir
			if(!ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(),App.versao.getVersaoWebService()))
			{
				// Early returns skip setTransactionSuccessful, so endTransaction in finally rolls
				// back and nothing is kept.
				return ERRO_VERSAO_INCOMPATIVEL;
			}
			
			//Valida a licença do mobile no web service
			if(!ControladorUsuario.validaHashLicencaMobile(context))
			{
				return ERRO_FALHA_LICENCA;
			}
			
			// History insert and client update share the transaction, so either both commit or
			// neither does.
			ControladorDadoHistorico.insereDadosDadoHistorico(context, PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId(), App.vendedor.getEmpresaId(), db);
			ControladorCadCftvCliente.atualizaRegistro(PedidoActivity.pedidoVenda.getCadCftvCliente(), context, db);
			
			// Reached only when both writes return normally; this is what makes endTransaction
			// commit.
			db.setTransactionSuccessful();
			
			return FIM_OK;
			
		}catch(GeralException e)
		{
			e.printStackTrace();
			return ERRO_GET_RESULTADO_GERAL_WS;
		}catch (FalhaNaConexaoException e) 
		{
			e.printStackTrace();
			return ERRO_GET_RESULTADO_WS;
		} catch (InsereDadosException e) 
		{
			e.printStackTrace();
			return ERRO_INSERE_DADOS;
		}
		catch (OutOfMemoryErrorException e) 
		{
			// Unlike the other branches, no stack trace is printed for the memory case.
			return ERRO_OUT_OF_MEMORY;
		}catch (EnderecoInvalidoException e) 
		{
			e.printStackTrace();
			return ERRO_ENDERECO_INVALIDO;
		}
		finally
		{
			// Runs on every return path and commits only if setTransactionSuccessful was reached.
			db.endTransaction();
		}
		
	}
	
/**
 * Método que instancia os campos com o XML
 */	
	private void instanciaCampos() 
	{
		// Must run after setContentView. The payment terms field binds to edtPrazoPagamento, and
		// the order type layout binds to linearLayout19.
		edtData = (EditText) findViewById(R.id.edtData);
		edtNomeCliente = (EditText) findViewById(R.id.edtNomeCliente);
		edtPrazoPagto = (EditText) findViewById(R.id.edtPrazoPagamento);
		edtFormaCobranca = (EditText) findViewById(R.id.edtFormaCobranca);
		edtTabelaPreco = (EditText) findViewById(R.id.edtTabelaPreco);
		tvEmailCliente = (TextView) findViewById(R.id.tvCampoEmailCliente);
		tvEmailNfe = (TextView) findViewById(R.id.tvCampoEmailNfeCliente);
		edtCidade = (EditText) findViewById(R.id.edtCidade);
		btnInformacoesAdicionais = (Button)findViewById(R.id.btnInformacaoAdicionalTabCliente);
		tvValorEmAtrasoTabCliente = (TextView) findViewById(R.id.tvValorEmAtrasoTabCliente);
		tvPotencialTabCliente = (TextView) findViewById(R.id.tvPotencialTabCliente);
		edtPcDescPadrao = (EditText) findViewById(R.id.edtPcDescPadrao);
		btnNovoCliente = (Button) findViewById(R.id.btnNovoCliente);
		btnBuscarDadosHistoricos = (Button) findViewById(R.id.btnBuscarDadosHistoricosTabCliente);
		edtTipoDePedidoDesc = (EditText) findViewById(R.id.edtTipoDePedidoDesc);
		tvTipoDePedido = (TextView) findViewById(R.id.tvTipoDePedido);
		llTipoDePedido = (LinearLayout) findViewById(R.id.linearLayout19);
	}
	
	
	/**
	 * Retorna se a conta esta atrasada baseado na data da pendencia mais antiga do cliente e nos dias de atraso permitidos
	 * @param pendenciaMaisAntiga data da pendencia mais antiga do cliente
	 * @param diasAtraso dias de atraso permitidos
	 * @return true se a pendencia passou dos dias de atraso
	 */
	private boolean contaEstaAtrasada(Date pendenciaMaisAntiga, int diasAtraso)
	{
		// False for a null date and for a date still in the future. Otherwise the strict > means
		// diasAtraso 30 blocks at a difference of 31 but not at 30.
		if(pendenciaMaisAntiga != null && !Calendar.getInstance().getTime().before(pendenciaMaisAntiga) && (DataHora.getDiferencaEntreDatas(pendenciaMaisAntiga, Calendar.getInstance().getTime(), 4) > diasAtraso) )
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Método que atribui os valores retornados pela lista
	 */	
	@Override
	protected void onActivityResult(int codigo, int resultado, Intent intent) 
	{
		// The request code is not used. Each list is recognized only by the result code it
		// returns, and each block below is an independent if.
		super.onActivityResult(codigo, resultado, intent);
		
		//SELECIONOU UM CLIENTE VINDO DA LISTA
		 if(resultado == LISTA_CLIENTE_ACTIVITY)
		 {
			 // contaEstaAtrasada runs only when the vendor's flag is "SIM". The return leaves the
			 // order's previous client untouched.
			 if("SIM".equals(App.vendedor.getBloqueiaContaAtrasada()) && contaEstaAtrasada(ListaClienteActivity.cadCftvCliente.getPendenciaMaisAntiga(),App.vendedor.getDiasBloqueioContaAtrasada()))
			 {
				 new AlertDialogUtil(TabCliente.this, "Este Cliente possui pendências.\nSolicite contato com o financeiro.").show();
				 return;
			 }
			 
			 //Inserindo cliente selecionado no pedidovenda
			 PedidoActivity.pedidoVenda.setCadCftvCliente(new ControladorCadCftvCliente().getCadCftvClienteSelecionado(TabCliente.this,ListaClienteActivity.cadCftvCliente.getCadCftvId()));

			 
			 // The client was just reloaded by the id picked in the list. The same state as the
			 // branch (e.g. "SP" and "SP") selects the inside-state default CFOP; any other state
			 // selects the outside default.
			 if(PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv().equals(Login.filial.getUfFilial()))
				{
					 
					 PedidoActivity.pedidoVenda.setCfop(new ControladorCfop().getCfop(this, App.paramVendas.getCfopIdDentroPadrao()));
					 
				}else
				{
					
					PedidoActivity.pedidoVenda.setCfop(new ControladorCfop().getCfop(this, App.paramVendas.getCfopIdForaPadrao()));
					
				} 

				// Shows the client's last history update as dd/MM/yyyy, with "Nunca" passed as the
				// fallback text.
				PedidoActivity.setDataDadosHistoricosClienteSelecionado(DataHora.formataDataHoraToStringRetorno(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), "dd/MM/yyyy", "Nunca"));
				selecionouCliente = true;
				// Re-enables the three fields so the locks below are decided afresh by the new
				// client's defaults.
				edtTabelaPreco.setEnabled(true);
				edtFormaCobranca.setEnabled(true);
				edtPrazoPagto.setEnabled(true);
			 
			 edtNomeCliente.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getNomeCadCftv());	 
			 edtCidade.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getCidadeCadCftv()+" - "+PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv());
			 tvEmailCliente.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getEmailEmailCadCftv());
			 tvEmailNfe.setText(PedidoActivity.pedidoVenda.getCadCftvCliente().getEmailNfeCadCftv());
			 
			 tvValorEmAtrasoTabCliente.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getCadCftvCliente().getValorEmAtrasoCtas(), 2, 2));
	         tvPotencialTabCliente.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getCadCftvCliente().getPotencialCliente(), 2, 2));
	        
			 //Se cliente selecionado possuir forma de pagamento padrao e o pedidovenda nao possuir item vinculado entao altera a forma de pagamento do pedidovenda
			 	if(PedidoActivity.pedidoVenda.getCadCftvCliente().getFormaPagtoId() > 0 &&
			 			(PedidoActivity.pedidoVenda.getPedidoVendaItems() == null || PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty()))
			 			{
			 				// Client defaults replace the order's values only while no items
			 				// exist, since items were priced under the current setup.
			 				PedidoActivity.pedidoVenda.setFormaPagto(ControladorFormaPagto.getFormaPagtoSelecionado(TabCliente.this, PedidoActivity.pedidoVenda.getCadCftvCliente().getFormaPagtoId()));
							edtPrazoPagto.setText(PedidoActivity.pedidoVenda.getFormaPagto().getNomeFormaPagto());
							
							if("SIM".equals(Login.empresa.getBoBloqCamposParamPedido()))
							{
								edtPrazoPagto.setEnabled(false);
							}
			 			}
						 
				 //Se cliente selecionado possuir forma de cobrança padrao e o pedidovenda nao possuir item vinculado entao altera a forma de cobrança do pedidovenda
				if(PedidoActivity.pedidoVenda.getCadCftvCliente().getFormaCobrancaId() > 0 &&
						(PedidoActivity.pedidoVenda.getPedidoVendaItems() == null || PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty()))
						{
							// Same rule as payment terms: the client's collection method applies
							// only with an empty or null item list.
							PedidoActivity.pedidoVenda.setFormaCobranca(ControladorFormaCobranca.getFormaCobrancaSelecionado(TabCliente.this, PedidoActivity.pedidoVenda.getCadCftvCliente().getFormaCobrancaId()));
							edtFormaCobranca.setText(PedidoActivity.pedidoVenda.getFormaCobranca().getNomeFormaCobranca());
							
							if("SIM".equals(Login.empresa.getBoBloqCamposParamPedido()))
							{
								edtFormaCobranca.setEnabled(false);
							}
						}
				
				//Se cliente possui uma tabela de preço padrão e o pedidovenda nao possui item vinculado, então coloca a no pedido
		    	if(PedidoActivity.pedidoVenda.getCadCftvCliente().getTabelaPrecoId() > 0 &&
		    			(PedidoActivity.pedidoVenda.getPedidoVendaItems() == null || PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty()) )
		    	{
		    				// Applied after payment terms and collection, so the table's own
		    				// defaults below only fill what is still id 0. E.g. client terms id 0,
		    				// table terms id 3: the order gets id 3 from the table.
		    				PedidoActivity.pedidoVenda.setTabelaPreco(new ControladorTabelaPreco().getTabelaPrecoSelecionado(TabCliente.this, PedidoActivity.pedidoVenda.getCadCftvCliente().getTabelaPrecoId()));
		    				edtTabelaPreco.setText(PedidoActivity.pedidoVenda.getTabelaPreco().getNomeTabelaPreco());
		    				
		    				if("SIM".equals(Login.empresa.getBoBloqCamposParamPedido()))
		    				{
		    					edtTabelaPreco.setEnabled(false);
		    				}
		    				
		    				//Se a forma de pagamento do pedido for nula e existe uma forma de pagamento na tabela, coloca a forma de pagamento no pedido
							if(PedidoActivity.pedidoVenda.getFormaPagto().getFormaPagtoId() == 0 && PedidoActivity.pedidoVenda.getTabelaPreco().getFormaPagtoId() > 0){
								PedidoActivity.pedidoVenda.setFormaPagto(ControladorTabelaPreco.getFormaPagtoDaTabelaDePreco(TabCliente.this, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId()));
								edtPrazoPagto.setText(PedidoActivity.pedidoVenda.getFormaPagto().getNomeFormaPagto());
							}
							//Se a forma de cobrança do pedido for nula e existe uma forma de cobrança na tabela, coloca a forma de cobrança no pedido
							if(PedidoActivity.pedidoVenda.getFormaCobranca().getFormaCobrancaId()==0 && PedidoActivity.pedidoVenda.getTabelaPreco().getFormaCobrancaId() > 0){
								PedidoActivity.pedidoVenda.setFormaCobranca(ControladorTabelaPreco.getFormaCobrancaDaTabelaDePreco(TabCliente.this, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId()));
								edtFormaCobranca.setText(PedidoActivity.pedidoVenda.getFormaCobranca().getNomeFormaCobranca());
							}
		    	}
			 
		 }	
		 
		 if(resultado == LISTA_FORMAPAGTO_ACTIVITY)
		 {
			 // The list has already stored the new terms in the order; this only refreshes the
			 // field.
			 edtPrazoPagto.setText(PedidoActivity.pedidoVenda.getFormaPagto().getNomeFormaPagto());
			 
			//Atualiza o valor unitário em caso de mudar a forma de pagamento
			if(!PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty())
			{
					// For each item, the order's discounts are applied again, then the item's unit
					// price is recomputed. Any failure breaks the loop, so later items keep their
					// old prices.
					for (PedidoVendaItem pedidoVendaItem : PedidoActivity.pedidoVenda.getPedidoVendaItems())
					{
						try
						{
							// When applying the order discounts fails, the unit prices are not
							// recalculated.
							ControladorPedidoVenda.atribuiDescontosPedidoVenda(PedidoActivity.pedidoVenda);
						}catch(Exception e)
						{
							e.printStackTrace();
							Toast.makeText(TabCliente.this, "Não foi possível aplicar os descontos do pedido!", Toast.LENGTH_LONG).show();
							break;
						}
						
						// Price is rebuilt from the table price, the item discount, the order's
						// product discount and the item's commission discount negated (e.g. 2.0 is
						// passed as -2.0).
						pedidoVendaItem.setVlUnitPedidoVendaItem( ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(pedidoVendaItem.getVlPrecoTabPedidoVendaItem(), 
								pedidoVendaItem.getPcDescPedidoVendaItem(),
								PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(),
								pedidoVendaItem.getPcDescComPedidoVendaItem() * -1) );
						
						
						// Notifies PedidoActivity once per recalculated item, when its handler
						// exists; the arg1 value is what that handler matches.
						if(PedidoActivity.handler != null)
						{
							Message msg = PedidoActivity.handler.obtainMessage();
							msg.arg1 = 3;
							PedidoActivity.handler.sendMessage(msg);
						}
					}
					
			}
		 }	 
		 
		 if(resultado == LISTA_FORMACOBRANCA_ACTIVITY)
		 {
			 // The collection list stores its choice in the order; this refreshes the text only.
			 edtFormaCobranca.setText(PedidoActivity.pedidoVenda.getFormaCobranca().getNomeFormaCobranca());
		 }	 
		 
		 if(resultado == LISTA_TIPO_PEDIDO_ACTIVITY)
		 {
			 // The type list stores its choice in the order; this refreshes the text only.
			 edtTipoDePedidoDesc.setText(PedidoActivity.pedidoVenda.getTipoPedido().getDescTipoPedido());
		 }
		 
		 if(resultado == LISTA_TABELAPRECO_ACTIVITY)
		 {
			 // The table list stores its choice in the order; payment and collection are then
			 // reconciled with it.
			 edtTabelaPreco.setText(PedidoActivity.pedidoVenda.getTabelaPreco().getNomeTabelaPreco());
			 
			 // With no terms yet (id 0) and named terms in the table, the table's terms are taken.
			 // Otherwise, if the table restricts terms ("SIM") and the current ones are not linked
			 // to it, terms are cleared to an empty FormaPagto.
			 if(PedidoActivity.pedidoVenda.getFormaPagto().getFormaPagtoId() == 0 && PedidoActivity.pedidoVenda.getTabelaPreco().getFormaPagto().getNomeFormaPagto() != null){
					//seta a forma de pagamento da tabela de preço no pedido caso o id da formapagto do pedido seja 0
					PedidoActivity.pedidoVenda.setFormaPagto(PedidoActivity.pedidoVenda.getTabelaPreco().getFormaPagto());
					edtPrazoPagto.setText(PedidoActivity.pedidoVenda.getFormaPagto().getNomeFormaPagto());
				}else if(PedidoActivity.pedidoVenda.getTabelaPreco().getBoTemPrazoPagtoVinculado().equals("SIM") && 
						!ControladorTabelaPrecoPrazoPagto.prazoDePagtoEstaNaTabela(TabCliente.this,PedidoActivity.pedidoVenda.getFormaPagto().getFormaPagtoId() ,PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId() ))
				{
					PedidoActivity.pedidoVenda.setFormaPagto(new FormaPagto());
					edtPrazoPagto.setText("");
				}
					
				// Collection is only filled from the table when the order has none (id 0); an
				// existing method is never cleared.
				if(PedidoActivity.pedidoVenda.getFormaCobranca().getFormaCobrancaId() == 0 && PedidoActivity.pedidoVenda.getTabelaPreco().getFormaCobranca().getNomeFormaCobranca() != null){
					//seta a forma de cobrança da tabela de preço no pedido caso o id da formacobranca do pedido seja 0
					PedidoActivity.pedidoVenda.setFormaCobranca(PedidoActivity.pedidoVenda.getTabelaPreco().getFormaCobranca());
					edtFormaCobranca.setText(PedidoActivity.pedidoVenda.getFormaCobranca().getNomeFormaCobranca());
				} 
		 }	 
		
	}

	@Override
	public void onBackPressed()
	{
		PedidoActivity.aoFecharPedido(this, getParent());
	}

	/**
	 * Trata o resultado da thread de busca dos dados históricos
	 */
	private static class MyHandler extends Handler
	{
		/**
		 * Receives the ProgressDialogGenerico created in the click, which is therefore a
		 * ProgressDialog.
		 */
		private ProgressDialog progressDialog = null;
		private Context context;
		
		private MyHandler(Context context, ProgressDialog progressDialog)
		{
			this.context = context;
			this.progressDialog = progressDialog;
		}
		
		@Override
		public void handleMessage(Message msg) {
			
			int state = msg.arg1;
			
			// Dismissed before the switch, so every status, including unknown ones, closes the
			// dialog.
			progressDialog.dismiss();
			
			switch (state) 
			{
				case FIM_OK:
					Toast.makeText(context, "Atualizado com Sucesso!", Toast.LENGTH_LONG).show();
					// Re-reads the client's update date from the order to refresh the date shown
					// in PedidoActivity.
					PedidoActivity.setDataDadosHistoricosClienteSelecionado(DataHora.formataDataHoraToStringRetorno(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), "dd/MM/yyyy", "Nunca"));
					break;
					
				case ERRO_GET_RESULTADO_WS:
					new AlertDialogUtil(context, "A conexão falhou durante o processo! Verifique sua conexão e tente novamente!", "Atenção!").show();
					break;
					
				case ERRO_GET_RESULTADO_GERAL_WS:
					new AlertDialogUtil(context, "Não foi possível ler o retorno do Servidor! A conexão deve ter falhado e corrompido a busca! Tente novamente!", "Atenção!").show();
					break;
					
				case ERRO_FALHA_LICENCA:
					new AlertDialogUtil(context, "Falha ao validar a licença!", "Atenção!").show();
					break;
					
				case ERRO_INSERE_DADOS:
					new AlertDialogUtil(context, "Ocorreu um erro interno ao tentar inserir os dados no banco! Tente novamente. Se o problema persistir utilize o Carregar dados!", "Atenção!").show();
					break;
					
				case ERRO_OUT_OF_MEMORY:
					new AlertDialogUtil(context, "Ocorreu um erro por falta de memória! O arquivo do servidor deve ser muito grande, impossibilitando a comunicação! Se o problema persistir utilize o Carregar Dados.", "Atenção!").show();
					break;
				case ERRO_VERSAO_INCOMPATIVEL:
					 // Both versions shown here were stored on App.versao by buscaDadoHistorico
					 // before it returned this code.
					 new AlertDialogUtil(context, "A versão do seu Seven Mobile é: "+App.versao.getVersaoMobile()+"\nA versão atual no servidor é: "+App.versao.getVersaoWebService()+"\nAtualize sua versão para continuar!", "Atenção!").show();
					 break;
				case ERRO_ENDERECO_INVALIDO:
					new AlertDialogUtil(context, "Endereço inválido. Verifique nas configurações: \nExterno: "+App.configuracao.getEnderecoExterno()+"\nInterno: "+ App.configuracao.getEnderecoInterno(),"Atenção!").show();
					break;
				// Covers any arg1 value not listed, so every message produces some feedback.
				default:
					new AlertDialogUtil(context, "Ocorreu um erro desconhecido! Tente novamente!", "Atenção!").show();
					break;
			}
		}
	}
	
	/**
	 * Inner class, so run can read the activity's handler field and call buscaDadoHistorico. The
	 * handler was created on the UI thread, so its messages are handled there.
	 */
	private class MyThread extends Thread
	{
		private Context context;
		
		private MyThread(Context context)
		{
			this.context = context;
		}
		
		public void run() 
		{
			// Taken from the handler so the message is delivered back to that same handler.
			Message msg = handler.obtainMessage();
			msg.arg1 = buscaDadoHistorico(context);
		
			//Envia o resultado ao handler
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Keeps the order's default discount in step with the field on every keystroke.
	 */
	TextWatcher watcherEdtPcDescPadrao = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			Double pcDescPadrao = 0D;
			
			// Empty text and a lone "." both count as 0.0, so typing ".5" does not fail at the
			// first character; "12.5" gives 12.5.
			if(!edtPcDescPadrao.getText().toString().equals("") && !edtPcDescPadrao.getText().toString().equals("."))
			{
				 pcDescPadrao = Double.parseDouble( edtPcDescPadrao.getText().toString() ); 
			}
			
			PedidoActivity.pedidoVenda.setPcDescPadrao(pcDescPadrao);
		}
		
		
		// Only onTextChanged does work; the other two callbacks are left empty.
		public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		public void afterTextChanged(Editable s){}
	};
	
}
