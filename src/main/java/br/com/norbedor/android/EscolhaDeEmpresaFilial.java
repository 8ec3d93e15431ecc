package br.com.norbedor.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import controladores.ControladorEmpresa;
import controladores.ControladorFilial;
import controladores.ControladorUltimaAtualizacao;

import entidades.Empresa;
import entidades.Filial;

import java.util.ArrayList;

import util.AlertDialogUtil;

/**
 * Lets the user switch to another of his companies/branches (opened by App's btnTrocarEmpresa).
 * The choice goes to Login.empresa and Login.filial, and FECHA_TELA tells App to close, so that
 * Login opens it again for the new company.
 */
public class EscolhaDeEmpresaFilial extends Activity {

	private Spinner spEmpresa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.escolha_empresa_filial);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), false);

		ArrayList<EmpresaFilial> opcoes = listaOpcoes();
		spEmpresa = (Spinner) findViewById(R.id.spEmpresa);
		ArrayAdapter<EmpresaFilial> adapter = new ArrayAdapter<EmpresaFilial>(this, android.R.layout.simple_spinner_item, opcoes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spEmpresa.setAdapter(adapter);

		// Starts on the branch in use.
		for (int i = 0; i < opcoes.size(); i++) {
			if (Login.filial != null && opcoes.get(i).filial.getFilialId() == Login.filial.getFilialId()) {
				spEmpresa.setSelection(i);
			}
		}

		if (opcoes.isEmpty()) {
			new AlertDialogUtil(this, "Nenhuma empresa/filial encontrada. Carregue os dados novamente.", "Atenção").show();
		}

		Button btnConfirmar = (Button) findViewById(R.id.btnConfirmar);
		btnConfirmar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EmpresaFilial escolha = (EmpresaFilial) spEmpresa.getSelectedItem();
				if (escolha == null) {
					return;
				}
				Login.empresa = escolha.empresa;
				Login.filial = escolha.filial;
				setResult(App.FECHA_TELA);
				finish();
			}
		});
	}

	/**
	 * Every stored branch with its company; branches whose company is not stored are left out.
	 */
	private ArrayList<EmpresaFilial> listaOpcoes() {
		ArrayList<EmpresaFilial> opcoes = new ArrayList<EmpresaFilial>();
		ArrayList<Empresa> empresas = ControladorEmpresa.getListaEmpresas(this);
		ArrayList<Filial> filiais = new ControladorFilial().getListaFiliais(this);
		if (empresas == null || filiais == null) {
			return opcoes;
		}
		for (Filial filial : filiais) {
			for (Empresa empresa : empresas) {
				if (empresa.getEmpresaId() == filial.getEmpresaId()) {
					opcoes.add(new EmpresaFilial(empresa, filial));
				}
			}
		}
		return opcoes;
	}

	/**
	 * One spinner entry: a branch and its company.
	 */
	private static class EmpresaFilial {
		final Empresa empresa;
		final Filial filial;

		EmpresaFilial(Empresa empresa, Filial filial) {
			this.empresa = empresa;
			this.filial = filial;
		}

		@Override
		public String toString() {
			return empresa.getNomeEmpresa() + " / " + filial.getNomeFilial();
		}
	}
}
