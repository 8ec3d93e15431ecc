/*
 * Seeds a fresh database for the list, client and agenda tests and resets the statics those
 * screens keep. bancoNovo must come first: it replaces the DBHelper instance and logs in seller
 * VENDEDOR at branch 10 of company 1. The other helpers write rows for that same company and
 * branch so the screens' queries find them. cliente and cidade go through DBEstrutura.insereDados
 * from entities. produto, pedido, vendedor and item write ContentValues straight to their tables
 * with insertOrThrow, which throws on a constraint failure instead of returning -1.
 */
package br.com.norbedor.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.listas.ListaAgendaDeVisitaActivity;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.Empresa;
import entidades.Cidade;
import entidades.Filial;
import entidades.Vendedor;

import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;

/**
 * Local data for the order-list, new-client and visit-agenda tests: a fresh database, seller 1
 * (direct sale, so stock moves) logged in at branch 10 of company 1, and helpers for clients,
 * cities, products and orders.
 */
public final class DadosListas {

	/**
	 * This one seller id serves as the logged-in seller and as every item's VENDEDORID.
	 */
	static final int VENDEDOR = 1;

	private DadosListas() {
	}

	static SQLiteDatabase bancoNovo() {
		Context context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		App.vendedor = new Vendedor();
		App.vendedor.setVendedorId(VENDEDOR);
		App.vendedor.setVendedorProntaEntrega("SIM");
		Login.empresa = new Empresa();
		Login.empresa.setEmpresaId(1);
		Filial filial = new Filial();
		filial.setEmpresaId(1);
		filial.setFilialId(10);
		Login.filial = filial;
		// These statics keep their values between tests, so a screen would otherwise open with a
		// client, city, order or edit mode left by an earlier test.
		TabCliente.selecionouCliente = false;
		PedidoActivity.pedidoVenda = null;
		ListaAgendaDeVisitaActivity.editando = false;
		CadastroDeCliente.selecionouCidade = false;
		CadastroDeCliente.cidade = null;
		return DBHelper.getInstacia(context).getWritableDatabase();
	}

	static void cliente(SQLiteDatabase db, int id, String nome, String cidade) throws Exception {
		CadCftvCliente c = new CadCftvCliente();
		c.setCadCftvId(id);
		c.setNomeCadCftv(nome);
		c.setCidadeCadCftv(cidade);
		c.setEmpresaId(1);
		c.setFilialId(10);
		// Only the fields these screens need are set; unlike DadosConsultas.insere, nothing here
		// fills the remaining nulls.
		c.setTpTributacaoCliente("NORMAL");
		c.setCategoriaCliente("A");
		DBEstrutura.insereDados(RuntimeEnvironment.getApplication(), Arrays.asList(c), db);
	}

	static void cidade(SQLiteDatabase db, int id, String nome, String uf) throws Exception {
		Cidade c = new Cidade();
		c.setCidadeId(id);
		c.setNomeCidade(nome);
		c.setUfCidade(uf);
		c.setRegiaoCidade("SUL");
		c.setPaisId(1);
		c.setLatitude(0D);
		c.setLongitude(0D);
		DBEstrutura.insereDados(RuntimeEnvironment.getApplication(), Arrays.asList(c), db);
	}

	static void produto(SQLiteDatabase db, int id, double estoque) {
		ContentValues v = new ContentValues();
		v.put("PRODUTOID", id);
		v.put("NOME_PRODUTO", "PRODUTO " + id);
		v.put("DS_PRODUTO", "PRODUTO " + id);
		v.put("REFERENCIA_PRODUTO", "R" + id);
		v.put("UNIDADECOMPRA", "UN");
		v.put("UNIDADEVENDA", "UN");
		v.put("VL_PRECOVENDA_PRODUTO", 10D);
		v.put("MARCAID", 1);
		v.put("TIPOPRODUTOID", 1);
		// estoque is the product's starting stock, the value from which a saved item's quantity is
		// taken for this ready-delivery seller.
		v.put("ESTOQUE", estoque);
		v.put("BO_COMISSAO_PRODUTO", "NAO");
		v.put("QT_MULTIPLO_PRODUTO_QTDCOMPRA", 1D);
		db.insertOrThrow("PRODUTO", null, v);
	}

	/** An order typed on the device (not loaded from Seven); returns its local id. */
	public static int pedido(SQLiteDatabase db, int vendedorId, int clienteId, String enviado, double valor) {
		ContentValues v = new ContentValues();
		v.put("VENDEDORID", vendedorId);
		v.put("FORMAPAGTOID", 1);
		v.put("FORMACOBRANCAID", 1);
		v.put("TABELAPRECOID", 1);
		v.put("CADCFTVID", clienteId);
		v.put("VL_TOTALPROD_PEDIDOVENDA", valor);
		v.put("VL_TOTAL_PEDIDOVENDA", valor);
		// A fixed order date keeps the list rows identical on every run.
		v.put("DT_PEDIDOVENDA", "05/03/2024");
		v.put("BO_STATUS_ENVIADO_PEDIDOVENDA", enviado);
		// Every discount column and the commission base start at 0, so the order totals equal the
		// value passed in.
		for (String pc : new String[]{"PC_DESC1_PEDIDOVENDA", "PC_DESC2_PEDIDOVENDA", "PC_DESC3_PEDIDOVENDA",
				"PC_DESC4_PEDIDOVENDA", "PC_DESC5_PEDIDOVENDA", "PC_DESC6_PEDIDOVENDA", "PC_DESCONTOPROD_PEDIDOVENDA",
				"VL_DESCONTOPROD_PEDIDOVENDA", "PC_DESC_TOTAL_PROD", "PC_DESC_EXTRA_PEDIDOVENDA", "PC_DESC_COMISSAO",
				"VL_BASECOM_PEDIDOVENDA", "PC_DESC_PADRAO"}) {
			v.put(pc, 0D);
		}
		v.put("FILIALID", 10);
		v.put("EMPRESAID", 1);
		// insertOrThrow returns the new row id; it is cast to int and serves as the local order id
		// that item takes as pedidoId.
		return (int) db.insertOrThrow("PEDIDOVENDA", null, v);
	}

	/** A seller of branch 10, company 1, as the orders above are. */
	static void vendedor(SQLiteDatabase db, int id) {
		ContentValues v = new ContentValues();
		v.put("VENDEDORID", id);
		v.put("NOME_VENDEDOR", "JOÃO");
		v.put("FILIALID", 10);
		v.put("EMPRESAID", 1);
		v.put("PC_COMISSAOFIXA2_VENDEDOR", 0D);
		db.insertOrThrow("VENDEDOR", null, v);
	}

	static void item(SQLiteDatabase db, int pedidoId, int produtoId, double quantidade) {
		ContentValues v = new ContentValues();
		v.put("PEDIDOVENDAID", pedidoId);
		v.put("PRODUTOID", produtoId);
		v.put("QT_PEDIDOVENDA_ITEM", quantidade);
		v.put("VL_UNIT_PEDIDOVENDA_ITEM", 10D);
		// The item total is the unit price of 10 times the quantity, so quantity 3 gives 30.
		v.put("VL_TOTAL_PEDIDOVENDA_ITEM", 10D * quantidade);
		v.put("VL_PRECOTAB_PEDIDOVENDA_ITEM", 10D);
		v.put("PC_DESC_PEDIDOVENDA_ITEM", 0D);
		v.put("DT_DIGITACAO_PEDIDOVENDA_ITEM", "05/03/2024 10:00:00");
		// Items always carry seller VENDEDOR and user 1, whatever seller the order was created
		// with.
		v.put("VENDEDORID", VENDEDOR);
		v.put("USUARIOID", 1);
		db.insertOrThrow("PEDIDOVENDA_ITEM", null, v);
	}
}
