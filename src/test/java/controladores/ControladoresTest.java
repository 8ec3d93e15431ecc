/*
 * Starts a fake server, runs the data load into the local database, rebuilds the login session
 * from it, and checks that the controllers' getters return entities matching the server's rows.
 * linhas and linha select server rows by pairs of field and value. confere matches each row column
 * to the entity field of the same name by reflection, converting the row value with GSON first.
 * confereLista first requires the same set of ids and then checks each entity against its row. The
 * last test covers the local-only tables: configuration, last update, entries, reminders and tags.
 */
package controladores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;
import br.com.norbedor.android.DadosServidor;
import br.com.norbedor.android.Login;
import br.com.norbedor.android.PedidoActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.Cfop;
import entidades.Configuracao;
import entidades.ClasFiscal;
import entidades.GrupoProduto;
import entidades.Lancamento;
import entidades.PedidoVenda;
import entidades.SituacaoTributaria;
import entidades.TabelaPreco;
import entidades.TabelaPrecoProduto;
import entidades.TabelaPrecoProdutoValores;
import entidades.TabelaPrecoProdutoValoresComissaoVendedor;
import entidades.Tag;
import entidades.UltimaAtualizacao;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.ServidorFake;

import util.StringUtil;

/**
 * The rows the load stores behind the licence check come back through the controllers' own
 * getters (the ones the screens call) with the server's values; the local-only tables come back as
 * written.
 */
@RunWith(RobolectricTestRunner.class)
public class ControladoresTest {

	/** The app's Gson (ControladorDados): what it makes of a server value is what the getter must give. */
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	/**
	 * Started in carrega and stopped in para; its tabela gives a table's rows as maps from field
	 * to value.
	 */
	private ServidorFake servidor;
	private Context context;

	@Before
	public void carrega() throws Exception {
		// The server must be running before the load reads from it, and the session getters below
		// read the tables the load filled.
		servidor = DadosServidor.inicia();
		DadosServidor.carregaAtrasDaLicenca();
		context = RuntimeEnvironment.getApplication();
		// The session as Login sets it for ANA.
		Login.empresa = ControladorEmpresa.getEmpresaPadrao(context);
		Login.filial = new ControladorFilial().getFilialPadrao(context);
		App.usuario = ControladorUsuario.getUsuario(context);
		App.vendedor = new ControladorVendedor().getVendedor(context);
		App.paramVendas = new ControladorParamVendas().getParamVendas(context);
		App.parametro = ControladorParametro.getParametro(context);
	}

	@After
	public void para() {
		servidor.parar();
	}

	@Test
	public void usuarioEmpresaFilialEVendedor() {
		// User 1's access rows; padrao picks the one flagged as the default company or the default
		// branch.
		List<Map<String, Object>> acessos = linhas("USU_FILIAL_EMP", "usuarioId", 1);
		confere(linha("USUARIO", "usuarioId", 1), App.usuario);
		confere(linha("VENDEDOR", "vendedorId", 10), App.vendedor);
		confere(linha("EMPRESA", "empresaId", padrao(acessos, "empresaPadrao").get("empresaId")), Login.empresa);
		confere(linha("FILIAL", "filialId", padrao(acessos, "filialPadrao").get("filialId")), Login.filial);

		// Expected companies: each server company with at least one access row for user 1.
		List<Map<String, Object>> empresas = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> empresa : servidor.tabela("EMPRESA")) {
			if (!linhas("USU_FILIAL_EMP", "usuarioId", 1, "empresaId", empresa.get("empresaId")).isEmpty()) {
				empresas.add(empresa);
			}
		}
		List<Map<String, Object>> filiais = new ArrayList<Map<String, Object>>();
		// Expected branches: one per access row, so the getter must return a branch for each row.
		for (Map<String, Object> acesso : acessos) {
			filiais.add(linha("FILIAL", "filialId", acesso.get("filialId")));
		}
		confereLista(ControladorEmpresa.getListaEmpresas(context), empresas, "empresaId");
		confereLista(new ControladorFilial().getListaFiliais(context), filiais, "filialId");
		// The session branch's parameters; the id fields are left out of the comparison.
		confere(linha("PARAMVENDAS", "filialId", Login.filial.getFilialId()), App.paramVendas,
				"paramVendasId", "filialId", "empresaId");
		// PARAMGLOBAL is compared with its first server row.
		confere(servidor.tabela("PARAMGLOBAL").get(0), new ControladorParamGlobal().getParamGlobal(context));
	}

	@Test
	public void clientesComTelefonesTitulosEHistorico() {
		// Each client of the session seller is read by id and compared with its row and with its
		// linked rows.
		for (Map<String, Object> linha : linhas("CADCFTV_CLIENTE", "vendedorId", App.vendedor.getVendedorId())) {
			int id = ((Number) linha.get("cadCftvId")).intValue();
			CadCftvCliente cliente = new ControladorCadCftvCliente().getCadCftvClienteSelecionado(context, id);
			confere(linha, cliente);
			// A client with no cnaeId must come back without a CNAE.
			if (linha.get("cnaeId") != null) {
				confere(linha("CNAE", "id", linha.get("cnaeId")), cliente.getCnae());
			} else {
				assertNull(cliente.getCnae());
			}
			// The client's city is compared through the city controller, using the city id the
			// client holds.
			confere(linha("CIDADE", "cidadeId", cliente.getCidadeIdCadCftv()),
					new ControladorCidade().getCidadeSelecionada(context, cliente.getCidadeIdCadCftv()));
			confereLista(cliente.getFoneCadCftvClientes(), linhas("FONECADCFTV", "cadCftvId", id), "foneCadCftvId");
			// Overdue titles are matched by nroDocumento, and tituloEmAtrasoId is not compared.
			confereLista(new ControladorTituloEmAtraso().getTitulosEmAtraso(context, id), linhas("TITULO_EM_ATRASO", "cadCftvId", id),
					"nroDocumento", "tituloEmAtrasoId");
			confereLista(new ControladorHistCadcftv().getHistoricos(context, id), linhas("HIST_CADCFTV", "cadCftvId", id), "histCadcftvid");
			confereLista(new ControladorCadCftvSerasa().getSerasas(context, id), linhas("CADCFTV_SERASA", "cadCftvId", id), "cadCftvSerasaId");
		}
		// App → Inadimplência lists the clients with overdue titles, each with the sum of its titles.
		List<String> inadimplentes = new ArrayList<String>();
		for (CadCftvCliente cliente : new ControladorCadCftvCliente().getCadCftvInadimplentes(context)) {
			inadimplentes.add(cliente.getNomeCadCftv() + "=" + StringUtil.getValorFormatado(cliente.getValorEmAtrasoCtas(), 2, 2));
		}
		// Sorted so the getter's order does not matter; values use comma decimals and dot
		// thousands, as in 1.200,00.
		Collections.sort(inadimplentes);
		assertEquals(Arrays.asList("Atacado Pinhais Ltda=1.200,00", "Mercado Bom Preco Ltda=350,00", "Padaria Estrela Ltda=89,90"),
				inadimplentes);
	}

	@Test
	public void produtoComPrecoEstoqueEGrupo() throws Exception {
		// What the price-table lists read of the product (no tax fields).
		String[] naoLidosNaLista = { "situacaoTributariaId", "boSubstTrib", "boUtilizaPautaSubstTrib", "tpProduto", "tipoCsosn",
				"boRed1Produto", "boRed2Produto", "boCombLubrificProduto" };
		// The product read on its own must carry all its fields, including the tax fields the list
		// getters skip.
		confere(linha("PRODUTO", "produtoId", 101), ControladorProduto.getProdutoPorID(context, 101.0));

		// Table 1, subgroup 11, no client: the expected rows are table 1's prices for every
		// product of subgroup 11.
		List<TabelaPrecoProduto> precos = ControladorTabelaPrecoProduto.getTabelaPrecoProdutoPorSubGrupo(context, 1, 11, null);
		List<Map<String, Object>> doSubGrupo = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> produto : linhas("PRODUTO", "subGrupoProdutoId", 11)) {
			doSubGrupo.addAll(linhas("TABELAPRECOPRODUTO", "tabelaPrecoId", 1, "produtoId", produto.get("produtoId")));
		}
		confereLista(precos, doSubGrupo, "produtoId");
		for (TabelaPrecoProduto preco : precos) {
			// Products inside the list entries skip the tax fields in naoLidosNaLista.
			confere(linha("PRODUTO", "produtoId", preco.getProdutoId()), preco.getProduto(), naoLidosNaLista);
		}
		// After the tax sync (SincronizaImpostosTask), the client's list also gives each product's
		// taxes in the client's state and the IPI of its fiscal class at the branch.
		new ControladorTabelaPrecoImpostos().insereDados(context, DBHelper.getInstacia(context).getWritableDatabase());
		CadCftvCliente cliente = new ControladorCadCftvCliente().getCadCftvClienteSelecionado(context, 1001);
		precos = ControladorTabelaPrecoProduto.getTabelaPrecoProdutoPorSubGrupo(context, 1, 11, cliente);
		confereLista(precos, doSubGrupo, "produtoId");
		for (TabelaPrecoProduto preco : precos) {
			// The expected tax object is built from the client's state, the session branch, the
			// product and the list's unit price; confere checks only the keys the entity has as
			// fields.
			Map<String, Object> impostos = new HashMap<String, Object>();
			impostos.put("ufUficms", cliente.getUfCadCftv());
			impostos.put("filialId", Login.filial.getFilialId());
			impostos.put("produtoId", preco.getProdutoId());
			impostos.put("vlUnitario", preco.getValorUnitarioTabelaPrecoProduto());
			confere(impostos, preco.getTabelaPrecoImpostos());
			confere(linha("CLASFISCALIPI", "clasFiscalId", preco.getProduto().getClasFiscalId(), "filialId", Login.filial.getFilialId()),
					preco.getProduto().getClasFiscalIpi());
		}
		// A name search for Guarana in table 2 with no client; its first hit must be product 102's
		// price row.
		TabelaPrecoProduto achado = ControladorTabelaPrecoProduto.getTabelaPrecoProdutoPorNomeProduto(context, 2, "Guarana", "", null).get(0);
		confere(linha("TABELAPRECOPRODUTO", "tabelaPrecoId", 2, "produtoId", 102), achado);
		confere(linha("PRODUTO", "produtoId", 102), achado.getProduto(), naoLidosNaLista);

		// Product 101's price in every table, as table name=value, compared as sorted lists.
		List<String> esperados = new ArrayList<String>();
		for (Map<String, Object> preco : linhas("TABELAPRECOPRODUTO", "produtoId", 101)) {
			esperados.add(linha("TABELAPRECO", "tabelaPrecoId", preco.get("tabelaPrecoId")).get("nomeTabelaPreco") + "="
					+ preco.get("valorUnitarioTabelaPrecoProduto"));
		}
		List<String> lidos = new ArrayList<String>();
		for (TabelaPrecoProdutoValores valor : new ControladorTabelaPrecoProduto().getTabelaPrecoProdutosValores(context, 101)) {
			lidos.add(valor.getNomeDaTabela() + "=" + valor.getValorDoProduto());
		}
		Collections.sort(esperados);
		Collections.sort(lidos);
		assertEquals(esperados, lidos);

		// Only groups flagged boExibirBuscaMobile SIM are expected, and under each group only
		// subgroups with the same flag.
		List<GrupoProduto> grupos = ControladorGrupoProduto.getGrupoProdutos(context, false);
		confereLista(grupos, linhas("GRUPOPRODUTO", "boExibirBuscaMobile", "SIM"), "grupoProdutoId");
		for (GrupoProduto grupo : grupos) {
			confereLista(grupo.getSubGrupoProdutos(), linhas("SUBGRUPOPRODUTO", "grupoProdutoId", grupo.getGrupoProdutoId(),
					"boExibirBuscaMobile", "SIM"), "subGrupoProdutoId");
		}
	}

	@Test
	public void tabelaDePrecoFormasDePagamentoECobrancaETipoDePedido() {
		ControladorTabelaPreco controlador = new ControladorTabelaPreco();
		List<TabelaPreco> tabelas = controlador.getListaTabelaPreco(context, "");
		List<Map<String, Object>> daFilial = new ArrayList<Map<String, Object>>();
		// Tables linked to the session branch through TABELAPRECO_FILIAL; dtTabelaPreco is left
		// out of the comparison.
		for (Map<String, Object> vinculo : linhas("TABELAPRECO_FILIAL", "filialId", Login.filial.getFilialId())) {
			daFilial.add(linha("TABELAPRECO", "tabelaPrecoId", vinculo.get("tabelaPrecoId")));
		}
		confereLista(tabelas, daFilial, "tabelaPrecoId", "dtTabelaPreco");
		for (TabelaPreco tabela : tabelas) {
			confere(linha("FORMAPAGTO", "formaPagtoId", tabela.getFormaPagtoId()), tabela.getFormaPagto(), "empresaId", "filialId");
			confere(linha("FORMACOBRANCA", "formaCobrancaId", tabela.getFormaCobrancaId()), tabela.getFormaCobranca());
		}
		Map<String, Object> linha = linha("TABELAPRECO", "tabelaPrecoId", 2);
		TabelaPreco tabela = controlador.getTabelaPrecoSelecionado(context, 2);
		// The entity holds branch and company as objects, so their ids are checked separately
		// below.
		confere(linha, tabela, "filialId", "empresaId");
		assertEquals(((Number) linha.get("filialId")).intValue(), tabela.getFilial().getFilialId());
		assertEquals(((Number) linha.get("empresaId")).intValue(), tabela.getEmpresa().getEmpresaId());
		confere(linha("FORMAPAGTO", "formaPagtoId", linha.get("formaPagtoId")), ControladorTabelaPreco.getFormaPagtoDaTabelaDePreco(context, 2));
		confere(linha("FORMACOBRANCA", "formaCobrancaId", linha.get("formaCobrancaId")),
				ControladorTabelaPreco.getFormaCobrancaDaTabelaDePreco(context, 2));
		// Commission by discount (item editor, tap on the price) lowers product 101's 8,50 of table 1.
		PedidoActivity.pedidoVenda = new PedidoVenda();
		// The commission getter reads the table from the static order, so one is set here and
		// cleared right after to keep it out of other tests.
		PedidoActivity.pedidoVenda.setTabelaPreco(controlador.getTabelaPrecoSelecionado(context, 1));
		List<String> comissao = new ArrayList<String>();
		for (TabelaPrecoProdutoValoresComissaoVendedor passo : new ControladorTabelaPrecoDescComissao()
				.getTabelaPrecoProdutoValoresComissaoVendedor(context, 101)) {
			comissao.add(StringUtil.getValorFormatado(passo.getPercentualDesconto(), 2, 2) + "|"
					+ StringUtil.getValorFormatado(passo.getValorUnidade(), 4, 4));
		}
		PedidoActivity.pedidoVenda = null;
		// Each step applies its discount to 8,50: 8,50 × 0,90 = 7,65, 8,50 × 0,95 = 8,075, and 0%
		// leaves 8,50.
		assertEquals(Arrays.asList("-10,00|7,6500", "-5,00|8,0750", "0,00|8,5000"), comissao);

		for (Map<String, Object> forma : servidor.tabela("FORMAPAGTO")) {
			int id = ((Number) forma.get("formaPagtoId")).intValue();
			confere(forma, ControladorFormaPagto.getFormaPagtoSelecionado(context, id), "empresaId", "filialId");
			// For each payment form, prazoDePagtoEstaNaTabela must be true exactly when a
			// TABELAPRECO_PRAZOPAGTO row links it to table 2.
			assertEquals(!linhas("TABELAPRECO_PRAZOPAGTO", "tabelaPrecoId", 2, "formaPagtoId", id).isEmpty(),
					ControladorTabelaPrecoPrazoPagto.prazoDePagtoEstaNaTabela(context, id, 2));
		}
		for (Map<String, Object> forma : servidor.tabela("FORMACOBRANCA")) {
			confere(forma, ControladorFormaCobranca.getFormaCobrancaSelecionado(context, ((Number) forma.get("formaCobrancaId")).intValue()));
		}
		// The order-type picker offers the types linked to the seller (Venda, Bonificacao, Venda Parana).
		List<Map<String, Object>> doVendedor = new ArrayList<Map<String, Object>>();
		// The links are keyed by cadCftvId, which here holds the seller's id.
		for (Map<String, Object> vinculo : linhas("CADCFTV_TIPO_PEDIDO", "cadCftvId", App.vendedor.getVendedorId())) {
			doVendedor.add(linha("TIPO_PEDIDO", "tipoPedidoId", vinculo.get("tipoPedidoId")));
		}
		assertEquals(3, doVendedor.size());
		// The picker's list must hold exactly those three types.
		confereLista(new ControladorTipoPedido().getListaTipoPedido(context, ""), doVendedor, "tipoPedidoId");
	}

	@Test
	public void impostos() {
		int filialId = Login.filial.getFilialId();
		// Each tax getter is compared with the one server row its arguments select; here that is
		// state, branch and ICMS rule.
		confere(linha("UFICMS", "ufIcms", "SC", "filialId", filialId, "regraIcmsId", 1),
				new ControladorUfIcms().getUfIcms(context, "SC", filialId, 1));
		Cfop cfop = new ControladorCfop().getCfop(context, 3);
		confere(linha("CFOP", "cfopId", 3), cfop);
		// The CFOP and the fiscal class each bring their IPI tax situation, matched by the id they
		// hold.
		confere(linha("SITUACAOTRIBUTARIA_IPI", "situacaoTributariaIpiId", cfop.getSituacaoTributariaIpiId()), cfop.getSituacaoTributariaIpi());
		ClasFiscal clasFiscal = new ControladorClasFiscal().getClasFiscal(context, 2);
		confere(linha("CLASFISCAL", "clasFiscalId", 2), clasFiscal);
		confere(linha("SITUACAOTRIBUTARIA_IPI", "situacaoTributariaIpiId", clasFiscal.getSituacaoTributariaIpiId()),
				clasFiscal.getSituacaoTributariaIpi());
		confere(linha("CLASFISCALIPI", "clasFiscalId", 2, "filialId", filialId), new ControladorClasFiscalIpi().getClasFiscalIpi(context, 2, filialId));
		SituacaoTributaria situacao = new ControladorSituacaoTributaria().getSituacaoTributaria(context, "060");
		confere(linha("SITUACAOTRIBUTARIA", "situacaoTributariaId", "060"), situacao);
		// The CFOP row of tax situation 060 at the session branch.
		confere(linha("SITUACAOTRIBUTARIA_CFOP", "situacaoTributariaId", "060", "filialId", filialId),
				new ControladorSituacaoTributariaCfop().getSituacaoTributariaCfop(context, Login.filial, situacao));

		// The state tax row is found through the session branch's paramVendasId.
		Object paramVendasId = linha("PARAMVENDAS", "filialId", filialId).get("paramVendasId");
		confere(linha("IMPOSTO_ESTADUAL", "paramVendasId", paramVendasId), new ControladorImpostoEstadual().getImpostoEstadual(context));
		// Series belong to the session branch through their filial field; series 211 is also read
		// on its own.
		confereLista(new ControladorSerie().getSeries(context), linhas("SERIENOTAFISCAL", "filial", filialId), "id");
		confere(linha("SERIENOTAFISCAL", "id", 211), new ControladorSerie().getSerie(context, 211));
	}

	@Test
	public void tabelasLocais() throws Exception {
		// CONFIGURACAO was written by DBEstrutura.insereDados when the server started.
		Configuracao configuracao = ControladorConfiguracao.getConfiguracao(context);
		// Both addresses are expected to be the fake server's address, and the origin is expected
		// to be INTERNO.
		assertEquals(Arrays.asList(servidor.getUrl(), servidor.getUrl(), "INTERNO"),
				Arrays.asList(configuracao.getEnderecoInterno(), configuracao.getEnderecoExterno(), configuracao.getOrigemEndereco()));
		// Assigned before the check, which takes no arguments.
		App.configuracao = configuracao;
		assertTrue(ControladorConfiguracao.temConfiguracao());

		assertNotNull("a carga grava a sua", ControladorUltimaAtualizacao.getUltimaAtualizacao(context));
		// With false, the new record says no data load is needed, and it keeps the highest
		// LOG_MOBILE id and a time within two minutes of now.
		ControladorUltimaAtualizacao.insertUltimaAtualizacao(context, DBHelper.getInstacia(context).getWritableDatabase(), false);
		UltimaAtualizacao depois = ControladorUltimaAtualizacao.getUltimaAtualizacao(context);
		assertEquals("NAO", depois.getBoNecessitaCarregarDados());
		assertEquals(servidor.tabela("LOG_MOBILE").stream().mapToLong(l -> ((Number) l.get("logMobileId")).longValue()).max().getAsLong(),
				depois.getLogMobileId());
		assertTrue(Math.abs(depois.getDataHora().getTime() - System.currentTimeMillis()) < 120000);

		Lancamento lancamento = new Lancamento();
		lancamento.setDescricao("Combustivel");
		lancamento.setTipo("SAIDA");
		lancamento.setValue(85.5);
		assertTrue(ControladorLancamento.insereLancamento(context, lancamento));
		// The entry just saved is the only one in a period given as now to now.
		List<Lancamento> lancamentos = ControladorLancamento.getLancamentosNoPeriodo(context, new Date(), new Date());
		assertEquals(1, lancamentos.size());
		// Dates are compared to the second, as dd/MM/yyyy HH:mm:ss.
		assertEquals(Arrays.asList("Combustivel", "SAIDA", 85.5, new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(lancamento.getData())),
				Arrays.asList(lancamentos.get(0).getDescricao(), lancamentos.get(0).getTipo(), lancamentos.get(0).getValue(),
						new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(lancamentos.get(0).getData())));
		// A null start with the epoch as the end must give an empty list.
		assertTrue(ControladorLancamento.getLancamentosNoPeriodo(context, null, new Date(0)).isEmpty());

		Map<String, Object> lembrete = servidor.tabela("LEMBRETES").get(0);
		// The first reminder of the load must be found by its seller, product and client.
		assertTrue(ControladorLembretes.existeLembrete(context, ((Number) lembrete.get("vendedorId")).intValue(),
				((Number) lembrete.get("produtoId")).intValue(), ((Number) lembrete.get("clienteId")).intValue()));
		SQLiteDatabase emUso = DBHelper.getInstacia(context).getWritableDatabase();
		// Each call toggles the reminder: absent, so it is inserted; present, so it is deleted;
		// absent again, so it is inserted once more.
		for (boolean existe : new boolean[] { false, true, false }) {
			assertEquals(existe, ControladorLembretes.existeLembrete(context, 10, 101, 1002));
			ControladorLembretes.insereDeletaLembrete(context, 10, 101, 1002);
		}
		// The reminder calls must not close the database instance the app shares.
		assertTrue("o banco compartilhado continua aberto", emUso.isOpen());

		for (String nome : new String[] { "Limpeza", "Massas" }) {
			Tag tag = new Tag();
			tag.setNome(nome);
			tag.setFiltro(nome.toUpperCase());
			// getProximaOrdem gives 1 for the first tag and 2 for the second, as the result shows.
			tag.setOrdem(ControladorTag.getProximaOrdem(context));
			ControladorTag.insereAlteraTag(context, tag);
		}
		Tag primeira = ControladorTag.getListaDeTag(context).get(0);
		primeira.setFiltro("DETERGENTE");
		// Saving an existing tag updates it in place: only the filter changes, while name and
		// order stay.
		ControladorTag.insereAlteraTag(context, primeira);
		List<String> tags = new ArrayList<String>();
		for (Tag tag : ControladorTag.getListaDeTag(context)) {
			tags.add(tag.getNome() + "/" + tag.getFiltro() + "/" + tag.getOrdem());
		}
		assertEquals(Arrays.asList("Limpeza/DETERGENTE/1", "Massas/MASSAS/2"), tags);
	}

	/** The server's rows of a table whose fields hold the given values (pairs field, value). */
	private List<Map<String, Object>> linhas(String tabela, Object... chave) {
		List<Map<String, Object>> linhas = new ArrayList<Map<String, Object>>();
		// A row is kept only if every pair matches, and the labelled continue drops a row at its
		// first mismatch. Both sides are compared as text, so an Integer 1 matches a Long 1, and a
		// missing field matches only a null value.
		proxima: for (Map<String, Object> linha : servidor.tabela(tabela)) {
			for (int i = 0; i < chave.length; i += 2) {
				if (!String.valueOf(linha.get(chave[i])).equals(String.valueOf(chave[i + 1]))) {
					continue proxima;
				}
			}
			linhas.add(linha);
		}
		return linhas;
	}

	/** The one server row of a table with these values. */
	private Map<String, Object> linha(String tabela, Object... chave) {
		List<Map<String, Object>> linhas = linhas(tabela, chave);
		// Fails, naming the table and the key, when there is no match or more than one.
		assertEquals(tabela + " " + Arrays.toString(chave), 1, linhas.size());
		return linhas.get(0);
	}

	/**
	 * The entities are the server rows (same values of the field id), each with its row's values
	 * except the fields the getter does not read.
	 */
	private static void confereLista(List<?> lidos, List<Map<String, Object>> linhas, String id, String... naoLidos) {
		assertNotNull("nada lido para " + linhas, lidos);
		// The sorted id lists must be equal, so the getter returns exactly the rows' ids,
		// duplicates included.
		assertEquals(id, valores(linhas, id), valores(lidos, id));
		for (Object lido : lidos) {
			Object valor = ler(lido, campo(lido.getClass(), id));
			// Each entity is compared with the first row whose id reads the same as text.
			confere(linhas.stream().filter(l -> String.valueOf(l.get(id)).equals(String.valueOf(valor))).findFirst().get(), lido, naoLidos);
		}
	}

	private static Map<String, Object> padrao(List<Map<String, Object>> acessos, String flag) {
		// The first access with the flag set to SIM; if there is none, the test fails.
		return acessos.stream().filter(a -> "SIM".equals(a.get(flag))).findFirst().get();
	}

	/** A field's values, as text and sorted, of server rows or of entities. */
	private static List<String> valores(List<?> itens, String campo) {
		List<String> valores = new ArrayList<String>();
		for (Object item : itens) {
			Object valor = item instanceof Map ? ((Map<?, ?>) item).get(campo) : ler(item, campo(item.getClass(), campo));
			// Numbers are reduced to whole values, so 1001.0 and 1001 both read 1001, with any
			// fraction dropped.
			valores.add(valor instanceof Number ? String.valueOf(((Number) valor).longValue()) : String.valueOf(valor));
		}
		Collections.sort(valores);
		return valores;
	}

	/**
	 * Each field of the entity that the server row also has holds what the app's Gson makes of the
	 * row's value (dates to the day, as the tables keep them), except the fields the getter does not read.
	 */
	private static void confere(Map<String, Object> linha, Object entidade, String... naoLidos) {
		assertNotNull("nada lido para " + linha, entidade);
		SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
		for (Map.Entry<String, Object> coluna : linha.entrySet()) {
			Field campo = campo(entidade.getClass(), coluna.getKey());
			// Columns without a field of the same name, and the excluded columns, are skipped.
			if (campo == null || Arrays.asList(naoLidos).contains(coluna.getKey())) {
				continue;
			}
			// Round-trips the row value through the app's Gson into the field's declared type, so
			// a number meets an int, double or Date field as the app would read it.
			Object esperado = GSON.fromJson(GSON.toJsonTree(coluna.getValue()), campo.getGenericType());
			Object lido = ler(entidade, campo);
			if (esperado instanceof Date) {
				esperado = dia.format((Date) esperado);
				lido = lido == null ? null : dia.format((Date) lido);
			}
			// The message names the entity class and the field, as in Vendedor.vendedorId.
			assertEquals(entidade.getClass().getSimpleName() + "." + coluna.getKey(), esperado, lido);
		}
	}

	private static Field campo(Class<?> classe, String nome) {
		// Searches the class and then each superclass, giving null when no class in the chain
		// declares the field.
		for (Class<?> c = classe; c != null; c = c.getSuperclass()) {
			try {
				Field campo = c.getDeclaredField(nome);
				// Opens private fields for reading.
				campo.setAccessible(true);
				return campo;
			} catch (NoSuchFieldException e) {
				// up to the superclass
			}
		}
		return null;
	}

	private static Object ler(Object entidade, Field campo) {
		try {
			return campo.get(entidade);
		} catch (IllegalAccessException e) {
			// Turned into an AssertionError so the test fails with the cause.
			throw new AssertionError(e);
		}
	}
}
