/*
 * Binds each price-table entry to a row view that shows its code, name, reference and price, an
 * optional tax block, optional stock and a product image read from external storage. getView
 * inflates a row only once and caches its child views in a ViewHolder kept as the view's tag. On
 * every call, including for recycled rows, it rewrites each field from the entry at that position.
 * The customer given to the constructor decides whether S.T. is charged, and flags in
 * Login.empresa decide whether stock is shown and which stock figure is used.
 */
package br.com.norbedor.android.consultaprodutos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.norbedor.android.Login;
import br.com.norbedor.android.R;

import entidades.CadCftvCliente;
import entidades.TabelaPrecoProduto;

import java.io.File;
import java.util.ArrayList;

import util.StringUtil;

public class ConsultaProdutosItensAdapter extends ArrayAdapter<TabelaPrecoProduto>{
	
	private Context context; 
	private ArrayList<TabelaPrecoProduto> lista;
	/**
	 * May be null; getView checks for null, and a null customer means S.T. is charged.
	 */
	private CadCftvCliente cliente;
	
	/**
	 * Holds the row's child views, so findViewById runs only when a row is first inflated and not
	 * on every scroll.
	 */
	static class ViewHolder {
		protected TextView tvCodigo;
		protected TextView tvNomeProduto;
		protected TextView tvReferecia;
		protected TextView tvPreco;
		protected ImageView imgProduto;
		protected TextView tvEstoque;
		protected TextView tvIPI;
		protected TextView tvST;
		protected TextView tvTotalComImpostos;
		protected LinearLayout llImpostos;
	 }
	
	public ConsultaProdutosItensAdapter(Context context, ArrayList<TabelaPrecoProduto> lista, CadCftvCliente cliente) {
		super(context, R.layout.consulta_produtos_itens_row, lista);
		this.context = context;
		this.lista = lista;
		this.cliente = cliente;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		TabelaPrecoProduto tpp;
		
		// Only a new row is inflated and given a holder; a recycled convertView already carries
		// its holder in the tag that is read back below.
		if(view == null){
			LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(R.layout.consulta_produtos_itens_row, null);
			
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvCodigo = (TextView) view.findViewById(R.id.tvCodigoConsultaProdutosItem);
			viewHolder.tvNomeProduto = (TextView) view.findViewById(R.id.tvNomeProdutoConsultaProdutosItem);
			viewHolder.tvReferecia = (TextView) view.findViewById(R.id.tvReferenciaProdutoConsultaProdutosItem);
			viewHolder.tvPreco = (TextView) view.findViewById(R.id.tvPrecoConsultaProdutosItem);
			viewHolder.imgProduto = (ImageView) view.findViewById(R.id.imgProdutoConsultaProdutoItem);
			viewHolder.tvEstoque = (TextView) view.findViewById(R.id.tvEstoque);
			viewHolder.tvIPI = (TextView) view.findViewById(R.id.tvIpi);
			viewHolder.tvST = (TextView) view.findViewById(R.id.tvST);
			viewHolder.tvTotalComImpostos = (TextView) view.findViewById(R.id.tvTotalComImpostos);
			viewHolder.llImpostos = (LinearLayout) view.findViewById(R.id.llImpostos);

			view.setTag(viewHolder);
		}
			
		ViewHolder holder = (ViewHolder) view.getTag();
		
		holder.tvCodigo.setText(String.valueOf(lista.get(position).getProduto().getProdutoId()));
		holder.tvNomeProduto.setText(lista.get(position).getProduto().getNomeProduto());
		holder.tvReferecia.setText(lista.get(position).getProduto().getReferenciaProduto());
		holder.tvPreco.setText("R$: "+StringUtil.getValorFormatado(lista.get(position).getValorUnitarioTabelaPrecoProduto(),
				2,
				2));

		// Entries without tax data hide the whole tax block. The GONE branch is needed because a
		// recycled row from a taxed product would otherwise keep showing that product's tax
		// values.
		if (lista.get(position).getTabelaPrecoImpostos() != null) {
			holder.llImpostos.setVisibility(View.VISIBLE);
			// cliente may be null when none is selected; a tax type containing "Consumidor Final" zeroes S.T.
			boolean consumidorFinal = cliente != null && cliente.getTpTributacaoCliente().contains("Consumidor Final");
			tpp = lista.get(position);
			Double vlIpi = 0d;
			// produtos sem classificação fiscal ficam sem IPI
			if(tpp.getProduto().getClasFiscalIpi() != null)
		{
				// IPI is the unit price times the IPI percentage, divided by 100. For example,
				// 200.00 at 5% gives 10.00.
				vlIpi = (tpp.getValorUnitarioTabelaPrecoProduto() * tpp.getProduto().getClasFiscalIpi().getPcIpi()) / 100;
		}
		holder.tvIPI.setText("IPI: R$" + StringUtil.getValorFormatado(vlIpi,
					2,
					2));

			double vlSt = 0;
			// A final-consumer customer pays no S.T.; every other customer gets the stored value
			// from the entry's tax record, used as it is.
			if (consumidorFinal) {
				vlSt = 0;
			} else {
				vlSt = (tpp.getTabelaPrecoImpostos().getValor());
			}

		holder.tvST.setText("S.T.: R$" + StringUtil.getValorFormatado(Double.valueOf(vlSt),
					2,
					2));

		// The total is unit price plus S.T. plus IPI. With a price of 200.00, S.T. of 15.00 and
		// IPI of 10.00, it shows 225.00.
		holder.tvTotalComImpostos.setText("Total: R$" + StringUtil.getValorFormatado(
					Double.valueOf(tpp.getValorUnitarioTabelaPrecoProduto() + vlSt + vlIpi),
					2,
					2));
		} else {
			holder.llImpostos.setVisibility(View.GONE);
		}

		// Stock is shown only when the company flag is exactly "SIM". A second flag equal to "NAO"
		// selects the plain stock figure, and any other value selects the commerce stock.
		if (Login.empresa.getBoExibeEstoqueConsProdPed().equals("SIM")) {
			holder.tvEstoque.setVisibility(View.VISIBLE);
			if (Login.empresa.getBoUtilizarEstoqueDisponivelComercio().equals("NAO")) {
				holder.tvEstoque.setText("Estoque: "
						+ StringUtil.getValorFormatado(lista.get(position).getProduto().getEstoque(),
								2,
								2));
			} else {
				holder.tvEstoque.setText("Estoque: "
						+ StringUtil.getValorFormatado(lista.get(position).getProduto().getEstoqueComercio(),
								2,
								2));
			}	
		} else {
			holder.tvEstoque.setVisibility(View.GONE);
		}
		
		 // The image file is named after the product id under SevenMobile/Produtos. When the file
		 // is missing, a placeholder drawable is set so a recycled row does not keep showing
		 // another product's picture. The file is decoded again on every call.
		 File imagemFile = new File( Environment.getExternalStorageDirectory().getPath() +"/SevenMobile/Produtos/" + lista.get(position).getProduto().getProdutoId() + ".jpg");
	     if (imagemFile.exists()) {
	            Bitmap bImage = BitmapFactory.decodeFile(imagemFile.getAbsolutePath());
	            holder.imgProduto.setImageBitmap(bImage);
	        } else {
	        	holder.imgProduto.setImageResource(R.drawable.ic_sem_imagem);
	        }
		
		return view;
	}
}
