/*
 * Provides a search bar placed above product lists, with a text field, a tag-filter grid toggled
 * by a checkbox, and a search button. The typed text, the selected tags and the checkbox state
 * live in static fields, so they carry over to any later instance and screen. cria must run first,
 * because it inflates the layout and creates the views and adapter that atualiza and the listeners
 * use. On search, the text is escaped and the tags become extra SQL conditions, then the items
 * screen either reruns its query in place or is started with these values as extras.
 */
package br.com.norbedor.android.consultaprodutos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;
import br.com.norbedor.android.adapters.FiltroParametroAdapter;

import controladores.ControladorTag;

import entidades.CadCftvCliente;
import entidades.Tag;

import java.util.ArrayList;

import util.StringUtil;

public class PesquisaConsultaProdutosTop extends LinearLayout {
	private Context mContext;
	/**
	 * Holds the last search text; it is static so the next bar instance restores it in cria and
	 * atualiza.
	 */
	private static String campoBusca = "";
	private EditText edtConsulta;
	private GridView grdFiltroParametro;
	private Activity mActivity;
	private CadCftvCliente cliente;
	/**
	 * The grid adapter receives this same list, and getSqlTagSelecionada reads it when a search
	 * runs.
	 */
	public static ArrayList<Tag> listaTagSelecionada = new ArrayList<Tag>();
	public static boolean checkBoxMarcado = false;
	private CheckBox cbxHabilidaDesabilitaTag;
	private FiltroParametroAdapter gridAdapter;


	public PesquisaConsultaProdutosTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The context must be an Activity; the cast fails otherwise, and the button handler needs
		// it to start the items screen.
		mActivity = (Activity) mContext;
	}
	
	public void cria(CadCftvCliente c) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pesquisa_layout, this, true);
		edtConsulta = (EditText) findViewById(R.id.edtFiltroProdutoConsultaProdutos);
		grdFiltroParametro = (GridView) findViewById(R.id.grdFiltroParametro);
		cbxHabilidaDesabilitaTag = (CheckBox) findViewById(R.id.cbxHabilitaDesabilitaTagListaProduto);
		ImageButton btnBuscar = (ImageButton) findViewById(R.id.btnBuscarConsultaProdutos);
		gridAdapter = new FiltroParametroAdapter(mContext,ControladorTag.getListaDeTag(mContext),listaTagSelecionada);
		grdFiltroParametro.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		cliente = c;
		// Restores a checked state saved by an earlier instance, before the listener is attached.
		if (checkBoxMarcado) {
			cbxHabilidaDesabilitaTag.setChecked(checkBoxMarcado);
			validaCheckBox(checkBoxMarcado);
		}

		cbxHabilidaDesabilitaTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				validaCheckBox(isChecked);
			}
		});

		edtConsulta.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				campoBusca = edtConsulta.getText().toString();
			}
		});

		// This runs after the watcher is attached, so afterTextChanged fires and stores the same
		// value back into campoBusca.
		edtConsulta.setText(campoBusca);
		
		btnBuscar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				campoBusca = edtConsulta.getText().toString();
				// já na tela de itens: refaz a pesquisa na própria lista,
				// senão abre a tela de itens com os filtros
				if (mActivity instanceof ConsultaProdutosItensActivity) {
					ConsultaProdutosItensActivity
							.pesquisa(mContext,
									StringUtil.escapeFilter(campoBusca),
									getSqlTagSelecionada(),
									cliente);
				} else {
					Bundle b = new Bundle();
					b.putInt("from", 1);
					b.putString("nomeProduto",StringUtil.escapeFilter(campoBusca));
					b.putString("sqlExtra", getSqlTagSelecionada());
					b.putSerializable("cliente", cliente);
					Intent i = new Intent(mContext, ConsultaProdutosItensActivity.class);
					i.putExtras(b);
					mActivity.startActivityForResult(i, 0);
				}
				gridAdapter.notifyDataSetChanged();
			}
		});

		verificaParametroParaFiltro();
	}
	
	/**
	 * Unchecking clears the selected tags and gives the grid a new adapter over the emptied list,
	 * so no old tag stays checked or filters the next search; checking only shows the grid. The
	 * setChecked call here does not loop back, because it sets the state the box already has.
	 */
	private void validaCheckBox(boolean isChecked){
		checkBoxMarcado = isChecked;
		cbxHabilidaDesabilitaTag.setChecked(checkBoxMarcado);
		if(checkBoxMarcado){
			grdFiltroParametro.setVisibility(VISIBLE);
			gridAdapter.notifyDataSetChanged();
		}else{
			listaTagSelecionada.clear();
			gridAdapter = new FiltroParametroAdapter(mContext,ControladorTag.getListaDeTag(mContext),listaTagSelecionada);
			grdFiltroParametro.setAdapter(gridAdapter);
			gridAdapter.notifyDataSetChanged();
			grdFiltroParametro.setVisibility(GONE);
		}
	}
	
	/**
	 * Refreshes the bar from the static state and moves the cursor to the end of the restored
	 * text.
	 */
	public void atualiza() {
		edtConsulta.setText(campoBusca);
		edtConsulta.setSelection(edtConsulta.getText().length());
		gridAdapter.notifyDataSetChanged();
		validaCheckBox(checkBoxMarcado);
	}

	/**
	 * When the app parameter is "SIM", the tag filter is switched on. If the box was unchecked,
	 * the listener then runs validaCheckBox(true).
	 */
	private void verificaParametroParaFiltro(){
		if(App.parametro != null){
			if(App.parametro.getBoUtilizaTag().equals("SIM")){
				cbxHabilidaDesabilitaTag.setChecked(true);
				grdFiltroParametro.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Each selected tag adds one AND clause that matches its filter against reference, name or
	 * product id with LIKE, so every tag must match. Single quotes are doubled to keep them inside
	 * the literals; a filter of d'a becomes '%d''a%'. With no tags the result is empty.
	 */
	private String getSqlTagSelecionada() {
		String sqlContinuacao = "";
		for (int i = 0; i < listaTagSelecionada.size(); i++) {
			String filtro = String.valueOf(listaTagSelecionada.get(i).getFiltro()).replace("'", "''");
			sqlContinuacao += " AND  ("
					+ "  PRODUTO.REFERENCIA_PRODUTO LIKE "
					+ "'%" + filtro
					+ "%' OR  PRODUTO.NOME_PRODUTO LIKE "
					+ "'%" + filtro + "%' "
					+ "OR PRODUTO.PRODUTOID LIKE '%" + filtro + "%' "
					+ " ) ";
		}

		return sqlContinuacao;
	}
	
	/**
	 * Replaces the customer sent with later searches, without rebuilding the views.
	 */
	public void setCliente(CadCftvCliente c) {
		cliente = c;
	}
	
}
