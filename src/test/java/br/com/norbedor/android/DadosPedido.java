/*
 * Builds on a fresh database everything order entry needs, and leaves a new order in
 * PedidoActivity's statics, since the activity cannot start here. pedidoNovo first resets DBHelper
 * and sets the session statics: company, branch, seller, user and sales parameters. It then
 * inserts the tax rules, CFOP, payment and charge forms, two price tables, the products with
 * prices, and the client. Each row is built by a private factory and written through insere. valor
 * reads single values back for the tests' checks.
 */
package br.com.norbedor.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import br.com.norbedor.android.listas.ListaPedidoVendaActivity;

import controladores.ControladorTipoPedido;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.Cfop;
import entidades.ClasFiscal;
import entidades.ClasFiscalIpi;
import entidades.Empresa;
import entidades.Filial;
import entidades.FormaCobranca;
import entidades.FormaPagto;
import entidades.GrupoProduto;
import entidades.ImpostoEstadual;
import entidades.Marca;
import entidades.ParamVendas;
import entidades.PedidoVenda;
import entidades.Produto;
import entidades.Serie;
import entidades.SituacaoTributaria;
import entidades.SubGrupoProduto;
import entidades.TabelaPreco;
import entidades.TabelaPrecoProduto;
import entidades.TipoPedido;
import entidades.UfIcms;
import entidades.Usuario;
import entidades.Vendedor;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Data of the order-entry tests: branch 10 (SP) of company 1, ready-delivery seller 9, client 100 (SP, reseller),
 * payment 7, charge 8, price tables 5 (branch 10) and 6 (another branch), products 11 (100.00,
 * stock 50) and 12 (40.00, minimum 35.00, stock 20) with IPI 10% and ICMS 18%, CFOP 5102.
 */
final class DadosPedido {

	/**
	 * These ids are shared by the rows below and by the tests. Every row belongs to FILIAL and
	 * EMPRESA, except that TABELA_OUTRA_FILIAL is linked to branch 20.
	 */
	static final int FILIAL = 10, EMPRESA = 1, VENDEDOR = 9, CLIENTE = 100, FORMAPAGTO = 7, FORMACOBRANCA = 8,
			TABELA = 5, TABELA_OUTRA_FILIAL = 6, PRODUTO_A = 11, PRODUTO_B = 12, CFOP = 1, TIPO_PEDIDO = 3;

	private DadosPedido() {
	}

	/**
	 * Fresh database with the rows above, the session statics, and a new order in PedidoActivity's
	 * statics as its onCreate leaves them (Robolectric's TabHost builds no tab widget, so
	 * PedidoActivity itself cannot start here).
	 */
	static SQLiteDatabase pedidoNovo() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

		Login.empresa = empresa();
		Login.filial = filial();
		App.vendedor = new Vendedor();
		App.vendedor.setVendedorId(VENDEDOR);
		App.vendedor.setPcComissaoFixa2Vendedor(0.0);
		App.vendedor.setSaldoVendedor(0.0);
		App.vendedor.setBloqueiaContaAtrasada("NAO");
		App.vendedor.setDiasBloqueioContaAtrasada(30);
		// A ready-delivery seller: saved items take their quantity off PRODUTO.ESTOQUE.
		App.vendedor.setVendedorProntaEntrega("SIM");
		App.usuario = new Usuario();
		App.usuario.setUsuarioId(1);
		App.paramVendas = paramVendas();
		// App.parametro and the list and client selection statics are cleared so nothing carries
		// over from an earlier test.
		App.parametro = null;
		ListaPedidoVendaActivity.pedidoVenda = null;
		TabCliente.selecionouCliente = false;

		// App.paramVendas is also stored as a row, so the object in memory and the table agree,
		// and ImpostoEstadual can point at it through paramVendasId 1.
		insere(db, App.paramVendas);
		ImpostoEstadual imposto = new ImpostoEstadual();
		imposto.setId(1);
		imposto.setParamVendasId(1);
		imposto.setTipo("NORMAL");
		insere(db, imposto);
		// TIPO_PEDIDO is the only order type inserted, so getListaTipoPedido at the end can find
		// exactly one.
		TipoPedido tipo = new TipoPedido();
		tipo.setTipoPedidoId(TIPO_PEDIDO);
		tipo.setDescTipoPedido("VENDA");
		tipo.setFilialId(FILIAL);
		tipo.setEmpresaId(EMPRESA);
		tipo.setStatusTipoPedido("ATIVO");
		tipo.setBoDisponibilizarWeb("SIM");
		tipo.setBoDescPercIcm("NAO");
		insere(db, tipo);
		// Series 1 is the one paramVendas names as seriePadrao.
		Serie serie = new Serie();
		serie.setId(1);
		serie.setFilial(FILIAL);
		serie.setNome("SERIE 1");
		serie.setNm("1");
		insere(db, serie);

		// This CFOP fills all four CFOP slots of paramVendas. It calculates ICMS, IPI and stock,
		// but not tax substitution.
		Cfop cfop = new Cfop();
		cfop.setCfopId(CFOP);
		cfop.setFilialId(FILIAL);
		cfop.setNroCfop("5102");
		cfop.setNomeCfop("VENDA");
		cfop.setTipoOperacao("VENDA");
		cfop.setBoCalcIcms("SIM");
		cfop.setBoCalcIpi("SIM");
		cfop.setBoCalcEstoque("SIM");
		cfop.setBoCalcSubstTrib("NAO");
		cfop.setBoCalcIcmSobIpiEntFut("NAO");
		cfop.setBoAplicaNosItensCfop("NAO");
		insere(db, cfop);
		// Situation 000, with ICMS on, matches the situacaoTributariaId of both products.
		SituacaoTributaria st = new SituacaoTributaria();
		st.setSituacaoTributariaId("000");
		st.setBoCalcIcms("SIM");
		insere(db, st);
		// Fiscal class 3 ties the products to 10% IPI at branch 10 and to ICMS rule 4, which
		// ufIcms sets for SP at 18%.
		ClasFiscal clasFiscal = new ClasFiscal();
		clasFiscal.setClasFiscalId(3);
		clasFiscal.setRegraIcmsId(4);
		insere(db, clasFiscal);
		ClasFiscalIpi ipi = new ClasFiscalIpi();
		ipi.setClasFiscalId(3);
		ipi.setFilialId(FILIAL);
		ipi.setPcIpi(10.0);
		insere(db, ipi);
		insere(db, ufIcms());

		FormaPagto pagto = new FormaPagto();
		pagto.setFormaPagtoId(FORMAPAGTO);
		pagto.setNomeFormaPagto("30 DIAS");
		pagto.setPcJurosMesFormaPagto(0.0);
		pagto.setPcDescFormaPagto(0.0);
		pagto.setFilialId(FILIAL);
		pagto.setEmpresaId(EMPRESA);
		insere(db, pagto);
		FormaCobranca cobranca = new FormaCobranca();
		cobranca.setFormaCobrancaId(FORMACOBRANCA);
		cobranca.setNomeFormaCobranca("BOLETO");
		insere(db, cobranca);
		// tabela gives both tables branch FILIAL; only the TABELAPRECO_FILIAL links tell them
		// apart, with 5 linked to branch 10 and 6 to branch 20.
		insere(db, tabela(TABELA, "TABELA VAREJO"));
		insere(db, tabela(TABELA_OUTRA_FILIAL, "TABELA ATACADO"));
		// TabelaPrecoFilial has no setters: the link rows go in as plain values.
		tabelaFilial(db, TABELA, FILIAL);
		tabelaFilial(db, TABELA_OUTRA_FILIAL, 20);

		Marca marca = new Marca();
		marca.setMarcaId(1);
		marca.setNomeMarca("MARCA");
		insere(db, marca);
		GrupoProduto grupo = new GrupoProduto();
		grupo.setGrupoProdutoId(1);
		grupo.setNomeGrupoProduto("FERRAGENS");
		grupo.setDescricaoMobile("FERRAGENS");
		grupo.setBoExibirBuscaMobile("SIM");
		insere(db, grupo);
		SubGrupoProduto sub = new SubGrupoProduto();
		sub.setSubGrupoProdutoId(2);
		sub.setGrupoProdutoId(1);
		sub.setNomeSubGrupoProduto("PARAFUSOS");
		sub.setDescricaoMobile("PARAFUSOS");
		sub.setBoExibirBuscaMobile("SIM");
		insere(db, sub);
		// Product A costs 100 with no minimum and stock 50. Product B costs 40, with minimum 35
		// and stock 20. Both prices exist only on table 5, because preco always uses TABELA.
		insere(db, produto(PRODUTO_A, "PARAFUSO A", 50.0));
		insere(db, produto(PRODUTO_B, "PARAFUSO B", 20.0));
		insere(db, preco(PRODUTO_A, 100.0, 0.0));
		insere(db, preco(PRODUTO_B, 40.0, 35.0));

		// The client's seller, payment and charge ids are the ones inserted above.
		insere(db, cliente());

		PedidoActivity.pedidoVenda = new PedidoVenda();
		PedidoActivity.pedidoVenda.setVendedor(App.vendedor);
		PedidoActivity.pedidoVenda.setUsuarioId(App.usuario.getUsuarioId());
		PedidoActivity.pedidoVenda.setFilial(Login.filial);
		List<TipoPedido> tipos = new ControladorTipoPedido().getListaTipoPedido(context, "");
		// With none or several order types, the order is left without one.
		if (tipos.size() == 1) {
			PedidoActivity.pedidoVenda.setTipoPedido(tipos.get(0));
		}
		// This stops a handler left by an earlier test from staying in the static field.
		PedidoActivity.handler = null;
		// The history-date views of PedidoActivity's title bar, which TabCliente writes to.
		for (String campo : new String[] { "tvTituloDataDadosHistoricos", "tvDataDadosHistoricos" }) {
			// The fields are private statics, so setAccessible is needed and set takes null as its
			// target.
			Field f = PedidoActivity.class.getDeclaredField(campo);
			f.setAccessible(true);
			f.set(null, new TextView(context));
		}

		return db;
	}

	static CadCftvCliente cliente() {
		CadCftvCliente c = new CadCftvCliente();
		c.setCadCftvId(CLIENTE);
		c.setNomeCadCftv("MERCADO BOM PRECO");
		c.setApelidoCadcftv("BOM PRECO");
		c.setCidadeIdCadCftv(1);
		c.setCidadeCadCftv("CAMPINAS");
		c.setUfCadCftv("SP");
		c.setFilialId(FILIAL);
		c.setEmpresaId(EMPRESA);
		c.setVendedorId(VENDEDOR);
		c.setFormaPagtoId(FORMAPAGTO);
		c.setFormaCobrancaId(FORMACOBRANCA);
		// The client is in SP, like branch 10, and ufIcms holds a row only for SP.
		c.setTpTributacaoCliente("Contribuinte do Estado - Revenda");
		c.setRegimeTributario("Normal");
		c.setCategoriaCliente("A");
		c.setBoIcmSobreIpiVenda("NAO");
		c.setBoCalcDescSuframaCliente("NAO");
		c.setBoIsentoPisSufCliente("NAO");
		c.setBoIsentoCofinsSufCliente("NAO");
		c.setPcDescTotalCliente(0.0);
		c.setPotencialCliente(5000.0);
		c.setValorEmAtrasoCtas(0.0);
		return c;
	}

	private static Empresa empresa() {
		Empresa e = new Empresa();
		e.setEmpresaId(EMPRESA);
		e.setNomeEmpresa("EMPRESA");
		e.setBoBloqCamposParamPedido("NAO");
		e.setBoInformaTipoPedidoMobile("NAO");
		e.setBoExibeEstoqueConsProdPed("SIM");
		e.setBoConjuntoIndustria("NAO");
		e.setBoMantemPedidoFat("NAO");
		e.setBoPreencheQtdeItemAuto("NAO");
		e.setBoUtilizaGerenciadorDesconto("NAO");
		e.setBoUtilizarEstoqueDisponivelComercio("NAO");
		// Order quantities use two decimal places.
		e.setNroCasasDecimaisNaQuantidade(2);
		e.setTpDesconto("INCONDICIONAL");
		return e;
	}

	private static Filial filial() {
		Filial f = new Filial();
		f.setFilialId(FILIAL);
		f.setEmpresaId(EMPRESA);
		f.setNomeFilial("FILIAL SP");
		f.setUfFilial("SP");
		f.setTipoFilial("COMERCIO");
		return f;
	}

	private static ParamVendas paramVendas() {
		ParamVendas p = new ParamVendas();
		p.setParamVendasId(1);
		p.setFilialId(FILIAL);
		p.setEmpresaId(EMPRESA);
		p.setTipoPedidoId(TIPO_PEDIDO);
		// All four CFOP choices point to CFOP 1, so any combination of client state and branch
		// type resolves to the same CFOP.
		p.setCfopIdDentroPadrao(CFOP);
		p.setCfopIdForaPadrao(CFOP);
		p.setCfopIdIndustriaEstado(CFOP);
		p.setCfopIdIndustriaForaEstado(CFOP);
		p.setTipoRegime("NORMAL");
		p.setBoPrecoPromocaoParamVendas("NAO");
		p.setBoComissaoProdParamVendas("NAO");
		p.setBoUtilizaDifalSimplesNac("NAO");
		p.setPcSuframaParamvendas(0.0);
		p.setPcPisSuframaParamvendas(0.0);
		p.setPcCofinsSuframaParamvendas(0.0);
		p.setSeriePadrao(1);
		return p;
	}

	private static UfIcms ufIcms() {
		UfIcms u = new UfIcms();
		u.setUfIcmsId(1);
		u.setUfIcms("SP");
		u.setFilialId(FILIAL);
		u.setEmpresaId(EMPRESA);
		u.setRegraIcmsId(4);
		u.setPcIcms(18.0);
		u.setBoAceitaCredIcms("NAO");
		// One boxed zero goes to every reduction and substitution rate, so none of these Double
		// fields is left null.
		Double zero = 0.0;
		u.setPcRedDif(zero);
		u.setPcRedDif2(zero);
		u.setPcRedDifCons(zero);
		u.setPcIndiceSubst(zero);
		u.setPcAliqSubst(zero);
		u.setPcIvaCompra(zero);
		u.setPcIcmsDifPrecoPteoPReal(zero);
		u.setPcReducaoBaseIcms(zero);
		u.setPcIcmsConsFinal(zero);
		u.setPcReducaoBaseIcmsConsFinal(zero);
		u.setPcIndiceSubstUfIcmsSimples(zero);
		u.setPcReducaoBaseIcmsSubstTrib(zero);
		u.setPcRedBaseSubstTribSimples(zero);
		u.setPcIcmsProprioDeducaoSt(zero);
		u.setPcDifIcmsStConsF(zero);
		return u;
	}

	private static TabelaPreco tabela(int id, String nome) {
		TabelaPreco t = new TabelaPreco();
		t.setTabelaPrecoId(id);
		t.setNomeTabelaPreco(nome);
		t.setFilialId(FILIAL);
		t.setEmpresaId(EMPRESA);
		Double zero = 0.0;
		t.setPcDesc1TabelaPreco(zero);
		t.setPcDesc2TabelaPreco(zero);
		t.setBoDesc3TabelaPreco("NAO");
		t.setBoDesc4TabelaPreco("NAO");
		t.setBoDesc5TabelaPreco("NAO");
		t.setBoDesc6TabelaPreco("NAO");
		t.setBoDescExtraTabelaPreco("NAO");
		t.setPcMaxDescAbertoTabelaPreco(zero);
		t.setPcMaxDescServAberto(zero);
		t.setBoDigitaValorUniTabPreco("SIM");
		// 15% is the maximum item discount on both tables; the other discount limits and the
		// minimum order value are zero.
		t.setPcDescMaxItemTabPreco(15.0);
		t.setBoBloqD9TabelaPreco("NAO");
		t.setBoImpDescItemTabelaPreco("NAO");
		t.setBoAtribuiDescProdComissao("NAO");
		t.setBoUtilizaMultCompraTabPreco("NAO");
		t.setTpDescComissaoTabelaPreco("TABELA");
		t.setMultDescComTabelaPreco(zero);
		t.setPcDescPedidoTabelaPreco(zero);
		t.setVlMinimoPedidoTabelaPreco(zero);
		t.setVlVariacaoTestePrecoMin(zero);
		t.setBoDesRegrasDescPrecoMult("NAO");
		t.setBoTemPrazoPagtoVinculado("NAO");
		t.setBoPcDescMaxSomaItemTb("NAO");
		return t;
	}

	private static Produto produto(int id, String nome, double estoque) {
		Produto p = new Produto();
		p.setProdutoId(id);
		p.setNomeProduto(nome);
		p.setDsProduto(nome);
		p.setReferenciaProduto("REF" + id);
		p.setUnidadeCompra("UN");
		p.setUnidadeVenda("UN");
		// The product's own price is 0, so the prices of 100 and 40 exist only in its
		// TABELAPRECO_PRODUTO row.
		p.setVlPrecoVendaProduto(0.0);
		p.setMarcaId(1);
		p.setTipoProdutoId(1);
		p.setSubGrupoProdutoId(2);
		p.setEstoque(estoque);
		p.setBoComissaoProduto("SIM");
		p.setQtMultiploProdutoQtdCompra(1.0);
		p.setClasFiscalId(3);
		p.setSituacaoTributariaId("000");
		p.setTpProduto("PRODUTO");
		p.setBoSubstTrib("NAO");
		p.setBoUtilizaPautaSubstTrib("NAO");
		p.setBoCombLubrificProduto("NAO");
		p.setBoRed1Produto("NAO");
		p.setBoRed2Produto("NAO");
		return p;
	}

	private static TabelaPrecoProduto preco(int produtoId, double valor, double minimo) {
		TabelaPrecoProduto t = new TabelaPrecoProduto();
		t.setProdutoId(produtoId);
		t.setTabelaPrecoId(TABELA);
		t.setValorUnitarioTabelaPrecoProduto(valor);
		t.setVlPromocaoTabelaPrecoProduto(0.0);
		t.setBoPromocaoTabelaPrecoProduto("NAO");
		// minimo is 0 for product A and 35 for product B, below B's price of 40.
		t.setVlPrecoMinimoTabelaPrecoProduto(minimo);
		t.setPcDescontoTabelaPrecoProduto(0.0);
		return t;
	}

	private static void tabelaFilial(SQLiteDatabase db, int tabelaPrecoId, int filialId) {
		ContentValues v = new ContentValues();
		v.put("TABELAPRECOID", tabelaPrecoId);
		v.put("FILIALID", filialId);
		v.put("EMPRESAID", EMPRESA);
		// insert, not insertOrThrow: a failed link returns -1 without throwing.
		db.insert("TABELAPRECO_FILIAL", null, v);
	}

	static void insere(SQLiteDatabase db, Object linha) throws Exception {
		// One row is wrapped in a list for DBEstrutura.insereDados; unlike DadosConsultas.insere,
		// null fields go in as they are.
		DBEstrutura.insereDados(RuntimeEnvironment.getApplication(), Arrays.asList(linha), db);
	}

	/** First column of the first row, as text; null when there is no row. */
	static String valor(SQLiteDatabase db, String sql, String... args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			// moveToFirst is false on an empty result, which gives null.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			// The cursor is closed in finally, so it is released even when getString throws.
			c.close();
		}
	}
}
