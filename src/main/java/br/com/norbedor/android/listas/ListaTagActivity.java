/*
 * Lets the user keep a list of tags, each with a name, a filter text and an order number, stored
 * through ControladorTag. Tags can also be sent to or received from a server. Tags are added
 * through three text fields; a click, or Editar in the context menu, loads a tag into those
 * fields, and the next add replaces it. For send and receive, a background thread is handed to a
 * ProgressDialogGenerico together with a confirmation text. The thread posts ControladorTag's
 * result code to a Handler, which closes the dialog, reports the outcome and reloads the list
 * after a successful receive.
 */
package br.com.norbedor.android.listas;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;
import br.com.norbedor.android.adapters.ListaTagAdapter;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import controladores.ControladorTag;

import entidades.Tag;

import java.util.ArrayList;

import util.AlertDialogUtil;
import util.ProgressDialogGenerico;

public class ListaTagActivity extends CustomTitleBar{
	
	private EditText edtNomeTag;
	private EditText edtFiltroTag;
	private EditText edtOrdemTag;
	private ListView lv;
	private ImageButton imgBtnAdicionaTag;
	private ImageButton imgBtnCopiaNomeTag;
	
	private Button btnEnviarTags;
	private Button btnReceberTags;
	
	private ArrayList<Tag> lista = new ArrayList<Tag>();
	private ListaTagAdapter adapter;
	private Tag tag;
	
	/**
	 * Result codes expected from ControladorTag's send and receive calls, read by MyHandler from
	 * msg.arg1; any other value shows a generic error.
	 */
	public static final int FIM_OK					= 0;
	public static final int ERRO_ENVIA_RECEBE_DADOS	= 1;
	public static final int ERRO_FALHA_LICENCA 		= 2;
	public static final int ERRO_INSERE_DADOS 		= 3;
	public static final int ERRO_OUT_OF_MEMORY		= 4;
	public static final int ERRO_ENDERECO_INVALIDO	= 5;
	
	/**
	 * Operation ids, distinct from the result codes above. They choose which call MyThread makes
	 * and which success text MyHandler shows.
	 */
	private static final int ENVIA_TAG	 = 6;
	private static final int RECEBE_TAG	 = 7;
	
	public static ProgressDialog progressDialog;
	/**
	 * Replaced on every send or receive click. MyThread reads this field when it runs, so each
	 * click assigns it before handing the thread to the dialog.
	 */
	private Handler handler;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_tag);
		
		lista.clear();
		// Must run before instanciaCampos, which builds the adapter over whatever lista holds at
		// that moment.
		lista = ControladorTag.getListaDeTag(this);
		
		instanciaCampos();
		
		edtOrdemTag.setText(String.valueOf(ControladorTag.getProximaOrdem(this)));
		
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(lvOnItemClick);
		lv.setOnItemLongClickListener(lvOnLongItemClick);
		
		imgBtnAdicionaTag.setOnClickListener(imgBtnAdicionaTagOnClick);
		imgBtnCopiaNomeTag.setOnClickListener(imgBtnCopiaTagOncClick);
		btnEnviarTags.setOnClickListener(btnEnviarTagsOnClick);
		btnReceberTags.setOnClickListener(btnReceberTagsOnClick);
	}
	
	/**
	 * Warns that the current tags will be lost, then receives in the background. The handler is
	 * created on the UI thread, so its messages are handled there.
	 */
	View.OnClickListener btnReceberTagsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ProgressDialogGenerico progressDialogGenerico = new ProgressDialogGenerico(ListaTagActivity.this, 
					"Baixando!", "Aguarde... o sistema está recebendo as tags anteriormente enviadas!", new MyThread(RECEBE_TAG));
			
			handler = new MyHandler(ListaTagActivity.this, progressDialogGenerico, RECEBE_TAG);
			
			progressDialogGenerico.executaProgressDialogGenerico("ATENÇÃO: As tags já cadastradas serão perdidas se você prosseguir!\n\n" +
					"Para receber as tags é necessário conexão com a internet. Deseja continuar?");
		}
	};
	
	View.OnClickListener btnEnviarTagsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With an empty list nothing is sent; only a toast is shown.
			if (lista.size() > 0) {
				ProgressDialogGenerico progressDialogGenerico = new ProgressDialogGenerico(ListaTagActivity.this, 
						"Enviando...", "Aguarde... o sistema está enviando a(s) tag(s)!", new MyThread(ENVIA_TAG));
				
				handler = new MyHandler(ListaTagActivity.this, progressDialogGenerico, ENVIA_TAG);
				
				progressDialogGenerico.executaProgressDialogGenerico("Para enviar a(s) tag(s) é necessário conexão com a internet! Deseja continuar?");
			}else {
				Toast.makeText(ListaTagActivity.this, "Não existe Tag a ser enviada!", 
						Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Runs one network operation off the UI thread and passes its int result as arg1 of a message
	 * obtained from handler.
	 */
	private class MyThread extends Thread {
		private int id;
		
		private MyThread(int id) {
			this.id = id;
		}
		
		public void run() {
			switch (id) {
			case ENVIA_TAG:
				Message msg = handler.obtainMessage();
				msg.arg1 = new ControladorTag(ListaTagActivity.this).enviaTag();
				handler.sendMessage(msg);
				break;
			case RECEBE_TAG:
				msg = handler.obtainMessage();
				msg.arg1 = new ControladorTag(ListaTagActivity.this).insereDadosTag();
				handler.sendMessage(msg);
				default:
					break;
			}
		}
	}
	
	/**
	 * Holds the dialog to close and the operation id, so one class can word the success message
	 * for either send or receive.
	 */
	private class MyHandler extends Handler {
		private Context context;
		private ProgressDialog progressDialog;
		private int idTela;
		
		private MyHandler(Context context, ProgressDialog progressDialog, int idTela) {
			this.context = context;
			this.progressDialog = progressDialog;
			this.idTela = idTela;
		}
		
		public void handleMessage(Message msg) {
			int state = msg.arg1;
			
			// Dismissed before the switch, so every outcome, success or error, closes the dialog.
			progressDialog.dismiss();
			
			switch (state) {
			case FIM_OK:
				if(idTela == ENVIA_TAG){
					Toast.makeText(context, "Tag(s) enviada(s) com sucesso!", 1).show();
				}else{
					Toast.makeText(context, "Tag(s) recebida(s) com sucesso!", 1).show();
					
					// A receive changes the stored tags, so the list is read again and a new
					// adapter is set; a send leaves the list untouched.
					lista = ControladorTag.getListaDeTag(context);
					adapter = new ListaTagAdapter(context, lista);
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				
				break;
				
			case ERRO_ENVIA_RECEBE_DADOS:
				new AlertDialogUtil(context, "A conexão falhou durante o processo! Verifique " +
						"sua conexão e tente novamente!", "Atenção!").show();
				break;
				
			case ERRO_FALHA_LICENCA:
				new AlertDialogUtil(context, "Falha ao validar a licença!", 
						"Atenção!").show();
				break;
				
			case ERRO_INSERE_DADOS:
				new AlertDialogUtil(context, "A conexão falhou durante o processo! Verifique " +
						"sua conexão e tente novamente!", "Atenção!").show();
				break;
				
			case ERRO_OUT_OF_MEMORY:
				new AlertDialogUtil(context, "Ocorreu um erro por falta de memória! O arquivo do " +
						"servidor deve ser muito grande, impossibilitando a comunicação! " +
						"Se o problema persistir utilize o Carregar Dados.", "Atenção!").show();
				break;
				
			case ERRO_ENDERECO_INVALIDO:
				// Both configured addresses from App.configuracao are shown so the user can check
				// them.
				new AlertDialogUtil(context, "Endereço inválido. Verifique nas configurações: \n" +
						"Externo: " + App.configuracao.getEnderecoExterno() + "\n" +
						"Interno: " + App.configuracao.getEnderecoInterno(), "Atenção!").show();
				break;

			default:
				new AlertDialogUtil(context, "Ocorreu um erro e o processo não foi concluído! " +
						"Tente novamente!", "Atenção!").show();
				break;
			}
		}
	}
	
	/**
	 * Adds a tag, or replaces the one loaded for editing. All three fields must be filled and the
	 * order must parse as an int; otherwise a toast is shown and nothing changes. Example: after
	 * tag X with order 2 is loaded and add is pressed with order 5, X is removed from lista and
	 * the store, a tag with order 5 is inserted, and the list is reloaded.
	 */
	View.OnClickListener imgBtnAdicionaTagOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(edtNomeTag.getText().toString().equals("") || edtFiltroTag.getText().toString().equals("") ||
					edtOrdemTag.getText().toString().equals("")){
				Toast.makeText(ListaTagActivity.this, "Preencha todos os campos!", Toast.LENGTH_SHORT).show();
			}else{
				int ordem;
				try {
					ordem = Integer.parseInt(edtOrdemTag.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(ListaTagActivity.this, "Ordem inválida!", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only editaTagSelecionada sets tag. Clearing it here makes the next add insert a
				// new tag instead of replacing again.
				if(tag != null){
					lista.remove(tag);
					ControladorTag.removeTag(ListaTagActivity.this, tag);
					tag = null;
				}
				Tag mTag = new Tag();
				// The order was parsed above, before the old tag was removed.
				mTag.setOrdem(ordem);
				mTag.setNome(edtNomeTag.getText().toString());
				mTag.setFiltro(edtFiltroTag.getText().toString());
				
				ControladorTag.insereAlteraTag(ListaTagActivity.this, mTag);
				// The reread replaces the list object, so a new adapter is built over it below.
				lista = ControladorTag.getListaDeTag(ListaTagActivity.this);
				
				edtNomeTag.getText().clear();
				edtFiltroTag.getText().clear();
				edtOrdemTag.getText().clear();
				// Refills the order field after the insert, so the suggested value accounts for
				// the new tag.
				edtOrdemTag.setText(String.valueOf(ControladorTag.getProximaOrdem(ListaTagActivity.this)));
				
				adapter = new ListaTagAdapter(ListaTagActivity.this, lista);
				lv.setAdapter(adapter);
			}
		}
	};
	
	AdapterView.OnItemClickListener lvOnItemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			editaTagSelecionada(position);
		}
	};
	
	AdapterView.OnItemLongClickListener lvOnLongItemClick = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Returns false, leaving the long press unconsumed.
			ListaTagActivity.this.registerForContextMenu(lv);
			return false;
		}
	};
	
	View.OnClickListener imgBtnCopiaTagOncClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			edtFiltroTag.setText(edtNomeTag.getText().toString());
		}
	};
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		// Item ids 1 and 2 must match the cases in onContextItemSelected.
		if (v.getId() == android.R.id.list) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			menu.setHeaderTitle(lista.get(info.position).getNome());
			menu.add(Menu.NONE, 1, 1, "Deletar");
			menu.add(Menu.NONE, 2, 2, "Editar");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case 1:
			excluirTagSelecionada(info.position);
			break;
		case 2:
			editaTagSelecionada(info.position);
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}
	
	/**
	 * Marks the tag at this position as the one being edited and copies its fields into the
	 * inputs. Nothing is stored until add is pressed.
	 */
	public void editaTagSelecionada(int position){
		tag = new Tag();
		tag = lista.get(position);
		
		edtNomeTag.getText().clear();
		edtFiltroTag.getText().clear();
		edtOrdemTag.getText().clear();
		
		edtOrdemTag.setText(String.valueOf(tag.getOrdem()));
		edtNomeTag.setText(tag.getNome());
		edtFiltroTag.setText(tag.getFiltro());
		
		Toast.makeText(this, "Adicione para alterar: "+ tag.getNome(), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Removes the tag from the store and from lista, then notifies the adapter built over that
	 * list; the position must lie within lista.
	 */
	public void excluirTagSelecionada(int position){
		ControladorTag.removeTag(this, lista.get(position));
		lista.remove(lista.get(position));
		adapter.notifyDataSetChanged();
	}
	
	private void instanciaCampos(){
		imgBtnAdicionaTag = (ImageButton) findViewById(R.id.imgBtnAdicionaTagListaTag);
		imgBtnCopiaNomeTag = (ImageButton) findViewById(R.id.imgBtnCopiaTagListaTag);
		
		edtOrdemTag = (EditText) findViewById(R.id.edtOrdemListaTag);
		edtNomeTag = (EditText) findViewById(R.id.edtNomeListaTag);
		edtFiltroTag = (EditText) findViewById(R.id.edtFiltroListaTag);
		
		lv = (ListView) findViewById(android.R.id.list);
		// Built over the lista loaded in onCreate, which sets it on the list view afterwards.
		adapter = new ListaTagAdapter(this, lista);
		
		btnEnviarTags = (Button) findViewById(R.id.btnEnviarTagsListaTag);
		btnReceberTags = (Button) findViewById(R.id.btnReceberTagsListaTag);
	}
}
