/*
 * Turns each order item in the shared list into a product row, using company settings from
 * Login.empresa, the current order from PedidoActivity.pedidoVenda and the seller from
 * App.vendedor. Each row shows product data, a reminder icon when ControladorLembretes reports a
 * reminder for that seller, product and the order's client, and a checkbox that mirrors the item's
 * selected flag. Unchecking the box asks for confirmation, then removes the item from the order's
 * item list and has ListaPedidoVendaItemActivity refresh the list. The image button opens the
 * product's JPEG from external storage in an outside viewer, but only when getImagemProduto can
 * decode that file.
 */
package br.com.norbedor.android.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Login;
import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.R;
import br.com.norbedor.android.listas.ListaPedidoVendaItemActivity;

import controladores.ControladorLembretes;

import entidades.PedidoVendaItem;

import java.io.File;
import java.util.List;

import util.StringUtil;

public class PedidoVendaItemAdapter extends ArrayAdapter<PedidoVendaItem> {

	private Context context;
	/**
	 * getItem and getCount read positions from this field instead of from the superclass, so it
	 * must hold the same items the list is showing.
	 */
	private List<PedidoVendaItem> lista;
	
	public PedidoVendaItemAdapter(Context context, List<PedidoVendaItem> lista) {
		super(context, R.layout.lista_produto_row, lista);
		this.context = context;
		this.lista = lista;
	}
	
	@Override
	public PedidoVendaItem getItem(int position) {
		return lista.get(position);
	}

	@Override
	public int getCount() {
		return this.lista.size();
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when an item is removed and shift the rows
		// after it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (view == null) {
			view = inflater.inflate(R.layout.lista_produto_row, null);
			final ViewHolder viewHolder = new ViewHolder();
			ImageButton btnAbreImagemProduto = null;

			viewHolder.tvCodProduto = (TextView) view.findViewById(R.id.tvCodProduto);
			viewHolder.imgLembrete = (ImageView)view.findViewById(R.id.imgLembrete);
			viewHolder.tvProduto = (TextView) view.findViewById(R.id.tvNomeProduto);
			viewHolder.tvtRefProduto = (TextView) view.findViewById(R.id.tvRefProduto);
			viewHolder.tvUnProduto = (TextView) view.findViewById(R.id.tvUnProduto);
			viewHolder.tvQtdeProduto = (TextView) view.findViewById(R.id.tvQtdeProduto);
			viewHolder.tvValorProduto = (TextView) view.findViewById(R.id.tvValorProduto);
			viewHolder.tvEstoqueProduto = (TextView) view.findViewById(R.id.tvEstoqueProduto);
			viewHolder.tvMediaVendaProduto = (TextView) view.findViewById(R.id.tvMediaVendaProduto);
			viewHolder.tvMarca = (TextView) view.findViewById(R.id.tvMarca);
			viewHolder.tvCodProdEmpProduto = (TextView) view.findViewById(R.id.tvCodProdEmpProduto);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cbSelecionaProduto);

			btnAbreImagemProduto = (ImageButton) view.findViewById(R.id.imgBtnAbreImagemProduto);
			viewHolder.btnAbreImagemProduto = btnAbreImagemProduto;
			
			// Oculta o estoque conforme a configuração da empresa
			if (Login.empresa.getBoExibeEstoqueConsProdPed().equals("NAO"))
				viewHolder.tvEstoqueProduto.setVisibility(View.GONE);
			
			view.setTag(viewHolder);
			// The checkbox tag holds the item for this position, and both branches set it because
			// a recycled row may now show a different item.
			viewHolder.checkBox.setTag(this.lista.get(position));
			
			
		} else {
			((ViewHolder) view.getTag()).checkBox.setTag(this.lista.get(position));
		}

		final ViewHolder holder = (ViewHolder) view.getTag();
		
		// Concatenating with "" turns the int id into text; passing a bare int to setText would be
		// read as a string resource id.
		holder.tvCodProduto.setText("" + this.getItem(position).getProduto().getProdutoId());
		
		// Clearing the icon first keeps a recycled row from showing its previous item's icon when
		// the checks below are skipped.
		holder.imgLembrete.setImageDrawable(null);
		// Verifica se o Cliente ou o vendedor está nulo
		if(PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId() != 0 && App.vendedor.getVendedorId() != 0){
			
			// Verifica se o Produto está nulo
			if(this.getItem(position).getProduto().getProdutoId() != 0){
				// This runs on every bind, so each row shown makes its own reminder lookup.
				boolean existeLembrete = ControladorLembretes.existeLembrete(this.context, App.vendedor.getVendedorId(), this.getItem(position).getProduto().getProdutoId(), PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId());
				
				// Verifica se exite um lembrete relacionado ao produto do item
				if (!existeLembrete) 
					holder.imgLembrete.setImageDrawable(null);
				else 
					holder.imgLembrete.setImageResource(R.drawable.ic_add_alert_all_black_24dp);
				
			}
		}
		
		holder.tvProduto.setText(this.getItem(position).getProduto().getNomeProduto());
		holder.tvtRefProduto.setText(this.getItem(position).getProduto().getReferenciaProduto());
		holder.tvUnProduto.setText(this.getItem(position).getProduto().getUnidadeVenda());
		// The quantity uses the company's configured number of decimal places for both precision
		// arguments; the price below uses a fixed 2 and 2.
		holder.tvQtdeProduto.setText(StringUtil.getValorFormatado(this.getItem(position).getQtPedidoVendaItem(), Login.empresa.getNroCasasDecimaisNaQuantidade(), Login.empresa.getNroCasasDecimaisNaQuantidade()));
		holder.tvValorProduto.setText(StringUtil.getValorFormatado(this.getItem(position).getVlPrecoTabPedidoVendaItem(), 2, 2));
		holder.tvEstoqueProduto.setText(StringUtil.getValorFormatado(this.getItem(position).getProduto().getEstoque(), 1, 1, true));
		holder.tvMediaVendaProduto.setText(StringUtil.getValorFormatado(this.getItem(position).getDadoHistorico().getQtdeMediaVenda(), 1, 1, true));
		holder.tvMarca.setText(this.getItem(position).getProduto().getMarca().getNomeMarca());
		holder.tvCodProdEmpProduto.setText(this.getItem(position).getProduto().getCodProdEmpresaProduto());
		
		
		// A new listener is set on every bind so it captures this row's current position and
		// holder.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Verifica se o CheckBox está marcado ou não, e caso esteja desmarcado ele remove o item correspondente da lista.
				if(holder.checkBox.isChecked()){
					Toast.makeText(context, "Clique sobre o item para inseri-lo!", 1).show(); 
					holder.checkBox.setChecked(false);
				}else{		
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
					
					// set mensagem
					alertDialogBuilder.setMessage("Ao desmarcar o item ele será removido do pedido! Deseja continuar?").setCancelable(false)
					.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							// Remove o produto da lista pois ele foi desmarcado
							if(PedidoActivity.pedidoVenda.getPedidoVendaItems().contains(getItem(position)))
								PedidoActivity.pedidoVenda.getPedidoVendaItems().remove(getItem(position));
							
							// Atualiza a lista de produtos
							ListaPedidoVendaItemActivity.atualizaListaProdutos(PedidoActivity.pedidoVenda.getPedidoVendaItems(), true);
						}
					})
					.setNegativeButton("Não",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// Choosing "Não" puts the check back, since the click had already
							// cleared it.
							holder.checkBox.setChecked(true);
							dialog.cancel();
						}
					});

					// cria o alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// mostra a mensagem
					alertDialog.show();
				}				
			}
		});
		
		// Keeping the button unfocusable lets the list row still receive its own clicks and focus.
		holder.btnAbreImagemProduto.setFocusable(false);
		holder.btnAbreImagemProduto.setFocusableInTouchMode(false);
		holder.btnAbreImagemProduto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The decoded bitmap only proves the file is readable; the viewer is handed the
				// file URI built below, not the bitmap.
				Bitmap bitmap = getImagemProduto(getItem(position).getProduto().getProdutoId());

				
				if(bitmap !=null){
					
					final Intent it = new Intent();
					it.setAction(Intent.ACTION_VIEW);
				
					// insere o recurso 
					Uri u = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+"/SevenMobile/Produtos/"+getItem(position).getProduto().getProdutoId()+".jpg"));
					
					it.setDataAndType(u, "image/*");
					
					context.startActivity(it);
				}
			}
		});
		
		// The checked state is set after the listener is attached; setChecked does not trigger an
		// OnClickListener, so restoring the state here never opens the dialog.
		holder.checkBox.setChecked(this.getItem(position).getSelecionado());
		
		return view;
	}
	
	// busca imagem do produto
	public Bitmap getImagemProduto(int produtoId){
		Bitmap bitmap = null;
		
		String pasta = Environment.getExternalStorageDirectory().getPath()+"/SevenMobile/Produtos/"+produtoId+".jpg";
		
		File imgFile = new  File(pasta);

		
		if(imgFile.exists()){
			bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		}
		
		return bitmap;
	}
	
	/**
	 * Holds the row's looked-up views so recycled rows are filled without calling findViewById
	 * again.
	 */
	static class ViewHolder {
		protected TextView tvCodProduto;
		protected TextView tvProduto;
		protected ImageButton btnAbreImagemProduto;
		protected TextView tvtRefProduto;
		protected TextView tvUnProduto;
		protected TextView tvMarca;
		protected TextView tvCodProdEmpProduto;
		protected TextView tvQtdeProduto;
		protected TextView tvValorProduto;
		protected TextView tvEstoqueProduto;
		protected TextView tvMediaVendaProduto;
		protected CheckBox checkBox;
		protected ImageView imgLembrete;
	}
	
	
}
