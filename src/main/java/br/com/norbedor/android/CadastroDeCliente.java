/*
 * Collects a new customer's data on an Android screen, stores it locally and then sends it to a
 * web service on a background thread. Text watchers copy each field into the static cliente and
 * enderecoCliente objects as the user types. The city is picked on a separate list screen and
 * returns through onActivityResult. On confirm, the fields are validated in a fixed order, the
 * customer is inserted locally, and myThread runs enviaCliente, which checks the service version
 * and licence before sending and turns the outcome into an integer code. myHandler receives that
 * code on the UI thread, records a send status on the local record and shows a message whose OK
 * button closes the screen.
 */
package br.com.norbedor.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.listas.ListaCidadeActivity;

import controladores.ControladorCidade;
import controladores.ControladorCliente;
import controladores.ControladorUsuario;

import entidades.Cidade;
import entidades.Cliente;
import entidades.EnderecoCliente;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.util.Date;

import util.AlertDialogUtil;
import util.DataHora;
import util.ProgressDialogGenerico;
import util.StringUtil;

import versao.ValidadorDeVersao;

public class CadastroDeCliente extends CustomTitleBar {
	
	/**
	 * Result code that onActivityResult never treats as a city pick.
	 */
	public final static int FECHA_TELA = 0;
	/**
	 * Customer being built. It is static and replaced with a new instance in each onCreate, so the
	 * watchers, validation, local insert, worker thread and handler all work on this one object.
	 */
	public static Cliente cliente;
	private EditText edtRazaoSocialCad, edtNomeFantasiaCad, edtCNPJCad, edtInscricaoEstadualCad, edtContatoCad,
			edtTelComercialCad, edtCelularCad, edtEmailPrincipalCad, edtCEPCad, edtEnderecoCad, edtNumeroCad,
			edtBairroCad, edtComplementoCad, edtCidadeCad;
	private Button btnCancelar, btnConfirmar;
	/**
	 * Address filled by the CEP, address, number, district and complement watchers; it is attached
	 * to cliente only when Confirmar is tapped.
	 */
	public static EnderecoCliente enderecoCliente;
	/**
	 * Outcome codes returned by enviaCliente and carried in Message.arg1 to myHandler, which picks
	 * the status text and message from them; any other value reaches its default branch.
	 */
	private static final int FIM_OK = 1;
	private static final int ERRO_FALHA_DE_CONEXAO = 2;
	private static final int ERRO_FALHA_NO_ENVIO = 3;
	private static final int ERRO_OUT_OF_MEMORY_WS = 4;
	private static final int ERRO_GERAL_WS = 5;
	private static final int ERRO_FALHA_VALIDA_LICENCA = 6;
	private static final int ERRO_VERSAO_INCOMPATIVEL = 7;
	private static final int ERRO_ENDERECO_INVALIDO = 8;
	private static final int ERRO_PARAMETROS_INCOMPLETOS = 9;
	private static final int ERRO_CNPJCPF_EXISTENTE = 10;
	/**
	 * Serves both as the request code when opening the city list and as the only result code that
	 * onActivityResult accepts as a completed pick.
	 */
	public final static int LISTA_CIDADE_ACTIVITY = 1;
	/**
	 * These are static, so onCreate resets them to keep a city picked by an earlier instance of
	 * this screen from carrying over.
	 */
	public static Boolean selecionouCidade = false;
	/**
	 * Full city record reloaded after a pick; null until one is made.
	 */
	public static Cidade cidade;
	/**
	 * Set true on the worker thread only after a positive send response; once true, a back press
	 * closes the screen without asking.
	 */
	private boolean enviouCliente = false;
	private ProgressDialogGenerico progressDialogGenerico;
	/**
	 * Receives the worker thread's outcome; it must be assigned before the thread runs, because
	 * myThread.run reads this field.
	 */
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cadastro_cliente);
		// Keeps the layout size and pans the window, so the focused field stays visible when the
		// keyboard opens.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Views are looked up before the watchers and listeners below are attached, since those
		// calls use these fields.
		instanciaComponentes();
		// Created before any watcher is attached because every watcher writes into it.
		// App.vendedor and Login.filial must already be set when this screen opens, and the
		// creation time is stored as text in dd/MM/yyyy HH:mm:ss form.
		cliente = new Cliente();
		cliente.setVendedorId(App.vendedor.getVendedorId());
		cliente.setEmpresaId(Login.filial.getEmpresaId());
		cliente.setFilialId(Login.filial.getFilialId());
		cliente.setDtCreate(DataHora.formataDataToString(new Date(), "dd/MM/yyyy HH:mm:ss"));
		enderecoCliente = new EnderecoCliente();
		cidade = null;
		selecionouCidade = false;
		// The city field opens the list instead of accepting typed text; it has no watcher, so its
		// value reaches the customer only through the cidade field.
		edtCidadeCad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CadastroDeCliente.this, ListaCidadeActivity.class);
				startActivityForResult(intent, LISTA_CIDADE_ACTIVITY);
			}
		});
		adicionaTextWatcherAosCampos();
		adicionaListenersAosBotoes();
	}

	@Override
	protected void onActivityResult(int codigo, int resultado, Intent it) {
		super.onActivityResult(codigo, resultado, it);
		// Only result code 1 (LISTA_CIDADE_ACTIVITY) counts as a pick. A result of 0 (FECHA_TELA),
		// or any other code, leaves the earlier choice untouched, and the request code codigo is
		// not examined.
		if (resultado != FECHA_TELA && resultado == LISTA_CIDADE_ACTIVITY) {
			// Only the id is taken from ListaCidadeActivity's static cidade; the full record is
			// reloaded through ControladorCidade and shown as name and state, e.g. "Recife - PE".
			cidade = new ControladorCidade().getCidadeSelecionada(this, ListaCidadeActivity.cidade.getCidadeId());
			selecionouCidade = true;
			edtCidadeCad.setText(cidade.getNomeCidade() + " - " + cidade.getUfCidade());
		}
	}

	private void instanciaComponentes() {
		edtRazaoSocialCad = (EditText) findViewById(R.id.edtRazaoSocialCad);
		edtNomeFantasiaCad = (EditText) findViewById(R.id.edtNomeFantasiaCad);
		edtCNPJCad = (EditText) findViewById(R.id.edtCNPJCad);
		edtInscricaoEstadualCad = (EditText) findViewById(R.id.edtInscricaoEstadualCad);
		edtContatoCad = (EditText) findViewById(R.id.edtContatoCad);
		edtTelComercialCad = (EditText) findViewById(R.id.edtTelComercialCad);
		edtCelularCad = (EditText) findViewById(R.id.edtCelularCad);
		edtEmailPrincipalCad = (EditText) findViewById(R.id.edtEmailPrincipalCad);
		edtCEPCad = (EditText) findViewById(R.id.edtCEPCad);
		edtEnderecoCad = (EditText) findViewById(R.id.edtEnderecoCad);
		edtNumeroCad = (EditText) findViewById(R.id.edtNumeroCad);
		edtBairroCad = (EditText) findViewById(R.id.edtBairroCad);
		edtComplementoCad = (EditText) findViewById(R.id.edtComplementoCad);
		edtCidadeCad = (EditText) findViewById(R.id.edtCidadeCad);
		btnCancelar = (Button) findViewById(R.id.btnCancelar);
		btnConfirmar = (Button) findViewById(R.id.btnConfirmar);
	}

	/**
	 * Each watcher copies the whole current field text into cliente on every change, reading it
	 * from the EditText rather than from s, so the object always matches the screen; clearing a
	 * field stores an empty string.
	 */
	TextWatcher twEdtRazaoSocialCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cliente.setRazaoSocial(edtRazaoSocialCad.getText().toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {}
	};

	TextWatcher twEdtNomeFantasiaCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cliente.setNomeFantasia(edtNomeFantasiaCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	TextWatcher twEdtCNPJCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cliente.setCnpjCpf(edtCNPJCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	TextWatcher twEdtContatoCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cliente.setContato(edtContatoCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};	
	
	TextWatcher twEdtInscricaoEstadualCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cliente.setIeRg(edtInscricaoEstadualCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};	
	
	TextWatcher twEdtTelComercialCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cliente.setTelefoneComercial(edtTelComercialCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		
		@Override
		public void afterTextChanged(Editable s) {	}
	};	
	
	TextWatcher twEdtCelularCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cliente.setTelefoneCelular(edtCelularCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};	

	TextWatcher twEdtEmailPrincipalCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cliente.setEmailPrincipal(edtEmailPrincipalCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};	
	
	/**
	 * Address watchers write into enderecoCliente, which reaches cliente only in the confirm
	 * listener.
	 */
	TextWatcher twEdtCEPCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			enderecoCliente.setCEP(edtCEPCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	TextWatcher twEdtEnderecoCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			enderecoCliente.setEndereco(edtEnderecoCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	TextWatcher twEdtNumeroCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			enderecoCliente.setNumero(edtNumeroCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	TextWatcher twEdtBairroCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			enderecoCliente.setBairro(edtBairroCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	TextWatcher twEdtComplementoCad = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			enderecoCliente.setComplemento(edtComplementoCad.getText().toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	/**
	 * Attaches a watcher to every text field except the city, which is filled by the picker.
	 */
	private void adicionaTextWatcherAosCampos() {
		edtRazaoSocialCad.addTextChangedListener(twEdtRazaoSocialCad);
		edtNomeFantasiaCad.addTextChangedListener(twEdtNomeFantasiaCad);
		edtCNPJCad.addTextChangedListener(twEdtCNPJCad);
		edtContatoCad.addTextChangedListener(twEdtContatoCad);
		edtInscricaoEstadualCad.addTextChangedListener(twEdtInscricaoEstadualCad);
		edtTelComercialCad.addTextChangedListener(twEdtTelComercialCad);
		edtCelularCad.addTextChangedListener(twEdtCelularCad);
		edtEmailPrincipalCad.addTextChangedListener(twEdtEmailPrincipalCad);
		edtCEPCad.addTextChangedListener(twEdtCEPCad);
		edtEnderecoCad.addTextChangedListener(twEdtEnderecoCad);
		edtNumeroCad.addTextChangedListener(twEdtNumeroCad);
		edtBairroCad.addTextChangedListener(twEdtBairroCad);
		edtComplementoCad.addTextChangedListener(twEdtComplementoCad);
	}

	// desabilita os campos para edicao
	private void desabilitaCampos() {
		edtRazaoSocialCad.setEnabled(false);
		edtNomeFantasiaCad.setEnabled(false);
		edtCNPJCad.setEnabled(false);
		edtInscricaoEstadualCad.setEnabled(false);
		edtContatoCad.setEnabled(false);
		edtTelComercialCad.setEnabled(false);
		edtCelularCad.setEnabled(false);
		edtEmailPrincipalCad.setEnabled(false);
		edtCEPCad.setEnabled(false);
		edtEnderecoCad.setEnabled(false);
		edtNumeroCad.setEnabled(false);
		edtBairroCad.setEnabled(false);
		edtComplementoCad.setEnabled(false);
		edtCidadeCad.setEnabled(false);
	}

	@Override
	public void onBackPressed() {
		// Before a successful send, a Sim/Não dialog guards against losing typed data; after one,
		// the screen closes at once.
		if (!enviouCliente) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder
				.setMessage("As informações digitadas do novo cliente serão perdidas! Deseja cancelar mesmo assim?")
				.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				})
				.setNegativeButton("Não", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			AlertDialog alertDialog = alertBuilder.create();
			alertDialog.show();
		}
		else {
			finish();
		}
	}

	private void adicionaListenersAosBotoes() {
		btnConfirmar.setOnClickListener(listenerBtnConfirmar);
		btnCancelar.setOnClickListener(listenerBtnCancelar);
	}

	/**
	 * Checks the required fields in a fixed order and shows a dialog for the first failure only,
	 * returning true only when all of them pass. CEP, number, district and complement are not
	 * required. The address is read through cliente, so the confirm listener must attach
	 * enderecoCliente before calling this.
	 */
	private boolean validaCampos() {
		boolean retorno = false;
		if (TextUtils.isEmpty(cliente.getRazaoSocial())) {
			new AlertDialogUtil(this, "Preencha o campo 'Razão Social'!", "Atenção").show();
		}
		else {
			if (TextUtils.isEmpty(cliente.getNomeFantasia())) {
				new AlertDialogUtil(this, "Preencha o campo 'Nome Fantasia'!", "Atenção").show();
			}
			else {
				if (TextUtils.isEmpty(cliente.getCnpjCpf())) {
					new AlertDialogUtil(this, "Preencha o campo 'CNPJ/CPF' (apenas números)!", "Atenção").show();
				}
				else {
					// A value passes if either check accepts it. For example, a number valid as a
					// CPF passes even though it fails the CNPJ check; it is rejected only when
					// both checks reject it.
					if ( !StringUtil.isValidCPF(cliente.getCnpjCpf()) && !StringUtil.isValidCNPJ(cliente.getCnpjCpf()) ) {
						new AlertDialogUtil(this, "CNPJ ou CPF inválido!", "Atenção").show();
					}
					else {
						if (TextUtils.isEmpty(cliente.getIeRg())) {
							new AlertDialogUtil(this, "Preencha o campo 'IE/RG'!", "Atenção").show();
						}
						else {
							if (TextUtils.isEmpty(cliente.getContato())) {
								new AlertDialogUtil(this, "Preencha o campo 'Contato'!", "Atenção").show();
							}
							else {
								if (TextUtils.isEmpty(cliente.getTelefoneComercial())) {
									new AlertDialogUtil(this, "Preencha o campo 'Telefone Comercial'!", "Atenção").show();
								}
								else {
									if (TextUtils.isEmpty(cliente.getTelefoneCelular())) {
										new AlertDialogUtil(this, "Preencha o campo 'Celular'!", "Atenção").show();
									}
									else {
										if (TextUtils.isEmpty(cliente.getEmailPrincipal())) {
											new AlertDialogUtil(this, "Preencha o campo 'Email Principal'!", "Atenção").show();
										}
										else {
											if (TextUtils.isEmpty(cliente.getEnderecoCliente().getEndereco())) {
												new AlertDialogUtil(this, "Preencha o campo 'Endereço'!", "Atenção").show();
											}
											else {
												// Needs both a pick made on this screen
												// (selecionouCidade) and a city attached to the
												// address.
												if (!selecionouCidade || (cliente.getEnderecoCliente().getCidade() == null)) {
													new AlertDialogUtil(this, "Preencha o campo 'Cidade'!", "Atenção").show();
												}
												else {
													retorno = true;
												} // cidade
											} // endereco
										} // email principal
									} // celular
								} // telefone comercial
							} // contato
						} // ie / rg
					} // cpf / cnpj
				} // cnpj cpf
			} // nome fantasia
		} // razao social
		return retorno;
	}

	View.OnClickListener listenerBtnConfirmar = new View.OnClickListener() {
		@Override
		public void onClick(View v) {		
			// até aqui, o endereço ainda nao possui o id da cidade.
			if (cidade != null) {
				enderecoCliente.setCidade(cidade);				
			}
			// The address is attached before validation, because validaCampos reads it through
			// cliente.
			cliente.setEnderecoCliente(enderecoCliente);
			if (validaCampos()) {
				progressDialogGenerico = new ProgressDialogGenerico(CadastroDeCliente.this, new CadastroDeCliente.myThread(CadastroDeCliente.this));
				// The customer is stored locally before any network attempt, and the returned id
				// is kept on cliente so myHandler can later update the status of that same record.
				cliente.setClienteId(ControladorCliente.insereCliente(CadastroDeCliente.this, cliente));
				progressDialogGenerico.setMessage("Enviando! Aguarde...");
				progressDialogGenerico.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialogGenerico.setCancelable(false);
	    		// With a maximum of 1 and progress 0, the bar fills only when enviaCliente gets a
	    		// positive response and sets progress to 1.
	    		progressDialogGenerico.setMax(1);
	    		progressDialogGenerico.setProgress(0);
	    		// handler is assigned before the dialog is run, since the thread given to
	    		// ProgressDialogGenerico reads it in run.
	    		handler = new myHandler(CadastroDeCliente.this, progressDialogGenerico);
				progressDialogGenerico.executaProgressDialogGenerico("Para enviar o cliente é necessário conexão com a internet. Deseja continuar?");				
				
			}
		}
	};

	View.OnClickListener listenerBtnCancelar = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	/**
	 * Performs the send off the UI thread and posts the resulting code in arg1, so all dialog and
	 * status work happens in myHandler; its private constructor means only this activity creates
	 * it.
	 */
	public class myThread extends Thread {
    	private Context context;    	
    	
    	private myThread(Context _context) {
    		this.context = _context; 		
    	}

    	
		public void run() {
			Message msg = handler.obtainMessage();
			msg.arg1 = enviaCliente(context);
			handler.sendMessage(msg);
		}
	}
    
    @SuppressLint("HandlerLeak")
	private class myHandler extends Handler {
    	
    	private Context context;
		private ProgressDialog progressDialog;
		
		private myHandler(Context _context, ProgressDialog progressDialog) {
			context = _context;
			this.progressDialog = progressDialog;
		}
		
		/**
		 * Dismisses the progress dialog first, then turns the code into a status string on cliente
		 * and a message for the user.
		 */
		@Override
		public void handleMessage(Message msg) {
			int state = msg.arg1;
			progressDialog.dismiss();
			switch (state) {
			
			case FIM_OK:
					cliente.setStatusEnvio("Enviado");					
					exibeMensagemRetornoEnvio("Cliente cadastrado com sucesso!");
					break;
			case ERRO_ENDERECO_INVALIDO:					
					cliente.setStatusEnvio("Não enviado");					
					exibeMensagemRetornoEnvio("Endereço inválido. Verifique nas configurações: \n" + "Externo: " + App.configuracao.getEnderecoExterno() + "\n" + "Interno: " + App.configuracao.getEnderecoInterno());
					break;
			case ERRO_FALHA_DE_CONEXAO:
					cliente.setStatusEnvio("Não enviado");
					exibeMensagemRetornoEnvio("Ocorreu um erro na conexão! Cadastro do Cliente foi salvo com sucesso. Tente o envio novamente!");
					break;
			case ERRO_FALHA_NO_ENVIO:
					cliente.setStatusEnvio("Não enviado");
					exibeMensagemRetornoEnvio("Não foi possível enviar o cliente! Cadastro do Cliente foi salvo com sucesso. Tente novamente!");					
					break;
			case ERRO_OUT_OF_MEMORY_WS:
					cliente.setStatusEnvio("Não enviado");
					exibeMensagemRetornoEnvio("Ocorreu um erro de memória. Cadastro do Cliente foi salvo com sucesso. Tente novamente!");					
					break;
			case ERRO_GERAL_WS:					
					cliente.setStatusEnvio("Não enviado");
					exibeMensagemRetornoEnvio("Ocorreu um erro no processo! Cadastro do Cliente foi salvo com sucesso.");
					break;
			case ERRO_FALHA_VALIDA_LICENCA:
					cliente.setStatusEnvio("Não enviado");					
					exibeMensagemRetornoEnvio("Falha na validação da licença!");
					break;
			case ERRO_VERSAO_INCOMPATIVEL:					
					cliente.setStatusEnvio("Não enviado");					
					exibeMensagemRetornoEnvio("A versão do seu Seven Mobile é: " + App.versao.getVersaoMobile() + "\n" + "A versão atual no servidor é: " + App.versao.getVersaoWebService() + "\n" + "Atualize sua versão para continuar!");
					break;
			case ERRO_PARAMETROS_INCOMPLETOS:
					// Responses -1 and -2 get more specific status text than the plain "Não
					// enviado" used by the other failures.
					cliente.setStatusEnvio("Não enviado. Parâmetros inválidos no Seven");
					exibeMensagemRetornoEnvio("Preencha os parâmetros de cadastros no Seven!");
					break;
			case ERRO_CNPJCPF_EXISTENTE:
					cliente.setStatusEnvio("Não enviado. CNPJ/CPF já cadastrado");
					exibeMensagemRetornoEnvio("Este CNPJ/CPF já existe!"); 
					break;	
			// Covers any code not listed above.
			default:
					cliente.setStatusEnvio("Não enviado");
					exibeMensagemRetornoEnvio("Ocorreu um desconhecido! Tente novamente!");
					break;
			}
			// atualiza no banco local o status de envio do cliente
			ControladorCliente.alteraStatusEnviadoCliente(CadastroDeCliente.this, cliente);
		}    	
    }
    
    /**
     * Fetches the service version, checks it against the app version, then checks the licence
     * hash, and only then sends; each failing stage returns its own code, and FIM_OK is returned
     * only after a positive response. The outer catches cover the version fetch and the licence
     * check, and the inner ones cover the send itself.
     */
    public int enviaCliente(Context context) {
    	int retorno = FIM_OK;
    	try {
    		// The fetched service version is kept on App.versao, so myHandler can show both
    		// versions when they are incompatible.
    		App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS()); // pega a versao do web service
    		if (ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(), App.versao.getVersaoWebService())) {
    			if ( ControladorUsuario.validaHashLicencaMobile(context) ) {						
    				try {
    					int resposta = ControladorCliente.enviaCliente(CadastroDeCliente.this, cliente);
    					// A positive response means success. -1 means incomplete parameters, -2
    					// means the CNPJ/CPF already exists, and any other value, such as 0 or -3,
    					// is a generic send failure.
    					if (resposta > 0) {
    						// muda o status do progress dialog
    						progressDialogGenerico.setProgress(1);
    						// A one-second pause keeps the full bar visible before the handler
    						// dismisses it.
    						Thread.sleep(1000);
    						enviouCliente = true;
    						retorno = FIM_OK;
    					}
    					else {
							if (resposta == -1) {
								retorno = ERRO_PARAMETROS_INCOMPLETOS;
							}
							else {
								if (resposta == -2) {
									retorno = ERRO_CNPJCPF_EXISTENTE;
								}
								else {
									retorno = ERRO_FALHA_NO_ENVIO;
								}
							}
						}
    				} catch (FalhaNaConexaoException e) {
    					retorno = ERRO_FALHA_DE_CONEXAO;
    					e.printStackTrace();
    				} catch (InterruptedException e) {
    					// An interruption during that pause is reported as a send failure.
    					retorno = ERRO_FALHA_NO_ENVIO;
    					e.printStackTrace();
    				} catch (EnderecoInvalidoException e) {
						retorno = ERRO_ENDERECO_INVALIDO;
						e.printStackTrace();
					}
    			} // valida licenca
    			else {
    				retorno = ERRO_FALHA_VALIDA_LICENCA;
    			}
    		}// valida versao
    		else {
    			retorno = ERRO_VERSAO_INCOMPATIVEL;
    		}
    	} // GeralException
    	catch (GeralException e) {
    		retorno = ERRO_GERAL_WS;
			e.printStackTrace();
		} // falha na conexao
    	catch (FalhaNaConexaoException e) {
			retorno = ERRO_FALHA_DE_CONEXAO;
			e.printStackTrace();
		}
    	catch (OutOfMemoryErrorException e) {
    		retorno = ERRO_OUT_OF_MEMORY_WS;
    		e.printStackTrace();
    	}
    	catch (EnderecoInvalidoException e) {
    		retorno = ERRO_ENDERECO_INVALIDO;
    		e.printStackTrace();
    	}
    	return retorno;
    }
    
    /**
     * Every outcome shows its message through this method, and OK closes the screen, so the
     * activity ends after any send attempt, whether it succeeded or failed.
     */
    private void exibeMensagemRetornoEnvio(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CadastroDeCliente.this);
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
    
	/**
	 * Holds the last result dialog built by exibeMensagemRetornoEnvio.
	 */
	private AlertDialog alertDialog;
    private AlertDialog.Builder alertDialogBuilder;

}
