/*
 * Exercises the product lookup screen. A shared setUp fills a fresh database with group TINTAS,
 * subgroups ESMALTE and VERNIZ, three products, two price tables linked to branch 10 of company 1,
 * and their prices, then saves table 2 as the last table used in the CONSULTA_PRODUTO preferences.
 * Searches by subgroup, by text, and by text narrowed with a ticked tag each start
 * ConsultaProdutosItensActivity; linhas builds that activity from the started intent and reads the
 * name and price of each row. Another test backs out of the client picker.
 */
package br.com.norbedor.android.consultaprodutos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norbedor.android.DadosConsultas;
import br.com.norbedor.android.R;
import br.com.norbedor.android.listas.ListaClienteActivity;

import controladores.ControladorTag;

import entidades.GrupoProduto;
import entidades.Produto;
import entidades.SubGrupoProduto;
import entidades.TabelaPreco;
import entidades.TabelaPrecoProduto;
import entidades.Tag;

import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsultaProdutosTest {

	@Before
	public void setUp() throws Exception {
		SQLiteDatabase db = DadosConsultas.bancoNovo();
		GrupoProduto grupo = new GrupoProduto();
		grupo.setGrupoProdutoId(1);
		grupo.setDescricaoMobile("TINTAS");
		grupo.setBoExibirBuscaMobile("SIM");
		DadosConsultas.insere(db, grupo, subgrupo(11, "ESMALTE"), subgrupo(12, "VERNIZ"),
				produto(100, "ESMALTE AZUL", 11), produto(101, "ESMALTE BRANCO", 11), produto(102, "VERNIZ FOSCO", 12),
				tabela(1, "VAREJO"), tabela(2, "ATACADO"));
		// Table 2 (the one the screen last used) prices each product at id/10; table 1 at 99.
		for (int tabelaId = 1; tabelaId <= 2; tabelaId++) {
			// Each table gets a TABELAPRECO_FILIAL row for branch 10 and company 1, the same
			// branch and company set on the tables themselves.
			ContentValues filial = new ContentValues();
			filial.put("TABELAPRECOID", tabelaId);
			filial.put("FILIALID", 10);
			filial.put("EMPRESAID", 1);
			db.insert("TABELAPRECO_FILIAL", null, filial);
		}
		for (int produtoId = 100; produtoId <= 102; produtoId++) {
			// Table 2 prices are 100/10 = 10.0, 101/10 = 10.1 and 102/10 = 10.2, shown later as
			// R$: 10,00, 10,10 and 10,20; table 1's 99 must never appear.
			DadosConsultas.insere(db, preco(1, produtoId, 99d), preco(2, produtoId, produtoId / 10d));
		}
		// commit writes the preference synchronously, so the activity built in each test already
		// reads 2.
		RuntimeEnvironment.getApplication().getSharedPreferences("CONSULTA_PRODUTO", Context.MODE_PRIVATE)
				.edit().putInt("tabelaPrecoId", 2).commit();
	}

	@Test
	public void buscaPorSubgrupoEPorTextoListaOsProdutosComPrecoDaTabela() {
		ConsultaProdutosActivity consulta = Robolectric.buildActivity(ConsultaProdutosActivity.class).setup().get();
		// Runs queued main-looper work before checking the table the screen loaded.
		shadowOf(Looper.getMainLooper()).idle();
		// The saved id 2 makes ATACADO the selected table rather than VAREJO.
		assertEquals(2, ConsultaProdutosActivity.tabelaPreco.getTabelaPrecoId());

		// Group TINTAS > subgroup ESMALTE (flat position 1 once the group is expanded).
		ExpandableListView grupos = consulta.findViewById(R.id.expListConsultaProdutos);
		grupos.expandGroup(0);
		// No view is passed; the click must start the items screen for that subgroup.
		grupos.performItemClick(null, 1, 0);
		TreeMap<String, String> porSubgrupo = linhas(consulta, shadowOf(consulta).getNextStartedActivity());
		// TreeMap keys are sorted by name, so the expected string does not depend on row order;
		// VERNIZ FOSCO belongs to the other subgroup and is absent.
		assertEquals("{ESMALTE AZUL=R$: 10,00, ESMALTE BRANCO=R$: 10,10}", porSubgrupo.toString());

		((EditText) consulta.findViewById(R.id.edtFiltroProdutoConsultaProdutos)).setText("verniz");
		consulta.findViewById(R.id.btnBuscarConsultaProdutos).performClick();
		TreeMap<String, String> porTexto = linhas(consulta, shadowOf(consulta).getNextStartedActivity());
		assertEquals("{VERNIZ FOSCO=R$: 10,20}", porTexto.toString());
	}

	@Test
	public void voltarDoSeletorDeClienteSemEscolherNaoDerrubaATela() {
		ConsultaProdutosActivity consulta = Robolectric.buildActivity(ConsultaProdutosActivity.class).setup().get();
		EditText cliente = consulta.findViewById(R.id.edtNomeCliente);
		cliente.performClick();
		Intent seletor = shadowOf(consulta).getNextStartedActivity();
		assertEquals(ListaClienteActivity.class.getName(), seletor.getComponent().getClassName());

		// The picker leaves no client when closed with Back (result 0).
		ListaClienteActivity.cadCftvCliente = null;
		// Result code 0 with null data; the client field must stay empty and the screen must not
		// throw.
		shadowOf(consulta).receiveResult(seletor, 0, null);
		assertEquals("", cliente.getText().toString());
	}

	/**
	 * A tag is a stored filter text (ListaTagActivity saves it through ControladorTag); ticked in
	 * the lookup's tag grid it narrows the text search to the products whose name, reference or
	 * code contains it.
	 */
	@Test
	public void tagMarcadaRestringeABuscaPorTexto() {
		Tag tag = new Tag();
		tag.setOrdem(1);
		tag.setNome("Brancos");
		tag.setFiltro("BRANCO");
		// Saved before the activity is built so that its tag grid can find it.
		ControladorTag.insereAlteraTag(RuntimeEnvironment.getApplication(), tag);
		try {
			ConsultaProdutosActivity consulta = Robolectric.buildActivity(ConsultaProdutosActivity.class).setup().get();
			((EditText) consulta.findViewById(R.id.edtFiltroProdutoConsultaProdutos)).setText("esmalte");
			consulta.findViewById(R.id.btnBuscarConsultaProdutos).performClick();
			// Without the tag, "esmalte" matches both ESMALTE products.
			assertEquals("[ESMALTE AZUL, ESMALTE BRANCO]",
					linhas(consulta, shadowOf(consulta).getNextStartedActivity()).keySet().toString());

			((CheckBox) consulta.findViewById(R.id.cbxHabilitaDesabilitaTagListaProduto)).setChecked(true);
			// With the checkbox ticked, the grid's only item is the one stored tag.
			GridView tags = consulta.findViewById(R.id.grdFiltroParametro);
			assertEquals(1, tags.getAdapter().getCount());
			// Clicking the toggle in the row's view selects the tag; the choice lands in the
			// static state cleared in the finally block.
			tags.getAdapter().getView(0, null, tags).findViewById(R.id.tgbFiltroGrdFiltroProdutoRow).performClick();
			consulta.findViewById(R.id.btnBuscarConsultaProdutos).performClick();
			// The tag's BRANCO filter leaves only the white enamel.
			assertEquals("[ESMALTE BRANCO]", linhas(consulta, shadowOf(consulta).getNextStartedActivity()).keySet().toString());
		} finally {
			// The lookup header keeps the tag choice in statics.
			PesquisaConsultaProdutosTop.listaTagSelecionada.clear();
			// Reset even when an assertion fails, so the next test starts with no tag ticked.
			PesquisaConsultaProdutosTop.checkBoxMarcado = false;
		}
	}

	/** Opens the items screen with the intent the lookup started; name -> price shown per row. */
	private static TreeMap<String, String> linhas(ConsultaProdutosActivity consulta, Intent aberta) {
		assertEquals(ConsultaProdutosItensActivity.class.getName(), aberta.getComponent().getClassName());
		// Built from the intent the lookup started, so it gets whatever extras the lookup put
		// there.
		ConsultaProdutosItensActivity itens = Robolectric.buildActivity(ConsultaProdutosItensActivity.class, aberta).setup().get();
		ListView lista = itens.findViewById(R.id.lvItensConsultaProdutosItens);
		ListAdapter adapter = lista.getAdapter();
		TreeMap<String, String> linhas = new TreeMap<String, String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built through the adapter; two rows with the same name would share one
			// map entry, and the later row would win.
			android.view.View linha = adapter.getView(i, null, lista);
			linhas.put(((TextView) linha.findViewById(R.id.tvNomeProdutoConsultaProdutosItem)).getText().toString(),
					((TextView) linha.findViewById(R.id.tvPrecoConsultaProdutosItem)).getText().toString());
		}
		return linhas;
	}

	private static SubGrupoProduto subgrupo(int id, String nome) {
		SubGrupoProduto s = new SubGrupoProduto();
		s.setSubGrupoProdutoId(id);
		s.setGrupoProdutoId(1);
		s.setDescricaoMobile(nome);
		s.setBoExibirBuscaMobile("SIM");
		return s;
	}

	private static Produto produto(int id, String nome, int subGrupoId) {
		Produto p = new Produto();
		p.setProdutoId(id);
		p.setNomeProduto(nome);
		// References are REF plus the id, which contain neither search word nor the tag text, so
		// the matches here come from the names.
		p.setReferenciaProduto("REF" + id);
		p.setSubGrupoProdutoId(subGrupoId);
		return p;
	}

	private static TabelaPreco tabela(int id, String nome) {
		TabelaPreco t = new TabelaPreco();
		t.setTabelaPrecoId(id);
		t.setNomeTabelaPreco(nome);
		t.setFilialId(10);
		t.setEmpresaId(1);
		return t;
	}

	private static TabelaPrecoProduto preco(int tabelaId, int produtoId, double valor) {
		TabelaPrecoProduto tpp = new TabelaPrecoProduto();
		tpp.setTabelaPrecoId(tabelaId);
		tpp.setProdutoId(produtoId);
		tpp.setValorUnitarioTabelaPrecoProduto(valor);
		return tpp;
	}
}
