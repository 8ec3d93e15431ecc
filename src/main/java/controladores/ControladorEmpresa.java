/*
 * Synchronises the EMPRESA table of the local SQLite database with the web service and maps its
 * rows back into Empresa objects. insereDados fetches the list for the logged-in user and hands
 * it, with the caller's open database, to DBEstrutura for storage. getEmpresa, getListaEmpresas
 * and getEmpresaPadrao each open the database through DBHelper.getInstacia and copy the same set
 * of columns into Empresa setters by column name. getEmpresaPadrao delegates the query to
 * pegarEmpresaPadrao, which joins USU_FILIAL_EMP and is tried with two filters in turn. The read
 * methods catch exceptions, print the stack trace and return null instead of throwing.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Login;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Empresa;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorEmpresa implements IControladorInsereDados {

	public ControladorEmpresa() {
	}

	/**
	 * Pega as Empresas vindas da WEB e salva no respectivo BD
	 * 
	 * @param context
	 * @param db
	 */
	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {

		// The path is relative and ends with the logged-in user's id, so App.usuario must be set
		// before this runs or the call throws a NullPointerException; for user 7 the path ends in
		// listaEmpresa/7.
		final String URL = "/SevenMobileWS/resources/empresa/listaEmpresa/"
				+ App.usuario.getUsuarioId();
		// The class argument tells ControladorDados which entity to build from the response;
		// connection and parsing failures are not caught here and leave through the declared
		// exceptions.
		final ArrayList<?> result = ControladorDados.getResultadoWS(URL,
				Empresa.class);

		// Storage uses the database handle given by the caller, not one from DBHelper, so this
		// method neither opens nor closes a connection.
		DBEstrutura.insereDados(context, result, db);
	}

	/**
	 * Obtém uma empresa pelo código passado
	 * 
	 * @param context
	 * @param codigoEmpresa
	 *            Código da empresa à ser obtida
	 * @return entidades.Empresa
	 */
	public static Empresa getEmpresa(Context context, int codigoEmpresa) {
		Cursor cursor = null;
		// Pre-built so the row branch can fill it; when no row matches it is replaced by
		// Login.empresa, and on an exception by null.
		Empresa empresa = new Empresa();

		try {
			DBHelper dbHelper = DBHelper.getInstacia(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// The id is passed as a bound selection argument rather than spliced into the SQL.
			// Every column read below must also appear in this projection, since getColumnIndex
			// returns -1 for an absent column and the read then fails, which the catch turns into
			// a null result.
			cursor = db.query("EMPRESA", new String[] { "EMPRESAID", "SIGLA",
					"NOME_EMPRESA", "BO_EXIBE_ESTOQUE_CONS_PROD_PED",
					"BO_UTILIZA_GERENC_DESCONTOS",
					"NRO_CASAS_DECIMAIS_QTDE_MOBILE",
					"BO_INFORMA_TIPO_PEDIDO_MOBILE",
					"QTDE_DIAS_OBRIGA_SINCRONIZAR",
					"BO_DOMINGO_SINCRONIZACAO", "BO_SEGUNDA_SINCRONIZACAO",
					"BO_TERCA_SINCRONIZACAO", "BO_QUARTA_SINCRONIZACAO",
					"BO_QUINTA_SINCRONIZACAO", "BO_SEXTA_SINCRONIZACAO",
					"BO_SABADO_SINCRONIZACAO", "BO_USAR_EST_DISP_COMERCIO",
					"BO_CONJUNTO_INDUSTRIA", "BO_MANTEM_PEDIDO_FAT",
					"BO_PREECHE_QTDE_AUTO", "TP_DESCONTO",
					"BO_BLOQ_CAMPOS_PARAM_PEDIDO" }, "EMPRESAID = ?",
					new String[] { String.valueOf(codigoEmpresa) }, null, null,
					null);

			// Only the first matching row is used. Columns are looked up by name, so the setter
			// order here need not follow the projection order.
			if (cursor.moveToFirst()) {
				empresa.setEmpresaId(cursor.getInt(cursor
						.getColumnIndex("EMPRESAID")));
				empresa.setSigla(cursor.getString(cursor
						.getColumnIndex("SIGLA")));
				empresa.setNomeEmpresa(cursor.getString(cursor
						.getColumnIndex("NOME_EMPRESA")));
				empresa.setBoExibeEstoqueConsProdPed(cursor.getString(cursor
						.getColumnIndex("BO_EXIBE_ESTOQUE_CONS_PROD_PED")));
				empresa.setBoUtilizaGerenciadorDesconto(cursor.getString(cursor
						.getColumnIndex("BO_UTILIZA_GERENC_DESCONTOS")));
				empresa.setNroCasasDecimaisNaQuantidade(cursor.getInt(cursor
						.getColumnIndex("NRO_CASAS_DECIMAIS_QTDE_MOBILE")));
				empresa.setBoInformaTipoPedidoMobile(cursor.getString(cursor
						.getColumnIndex("BO_INFORMA_TIPO_PEDIDO_MOBILE")));
				empresa.setQtdeDiasObrigaSincronizar(cursor.getInt(cursor
						.getColumnIndex("QTDE_DIAS_OBRIGA_SINCRONIZAR")));
				empresa.setBoDomingoSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_DOMINGO_SINCRONIZACAO")));
				empresa.setBoSegundaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_SEGUNDA_SINCRONIZACAO")));
				empresa.setBoTercaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_TERCA_SINCRONIZACAO")));
				empresa.setBoQuartaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_QUARTA_SINCRONIZACAO")));
				empresa.setBoQuintaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_QUINTA_SINCRONIZACAO")));
				empresa.setBoSextaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_SEXTA_SINCRONIZACAO")));
				empresa.setBoSabadoSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_SABADO_SINCRONIZACAO")));
				empresa.setBoUtilizarEstoqueDisponivelComercio(cursor
						.getString(cursor
								.getColumnIndex("BO_USAR_EST_DISP_COMERCIO")));
				empresa.setBoPreencheQtdeItemAuto(cursor.getString(cursor
						.getColumnIndex("BO_PREECHE_QTDE_AUTO")));
				empresa.setBoBloqCamposParamPedido(cursor.getString(cursor
						.getColumnIndex("BO_BLOQ_CAMPOS_PARAM_PEDIDO")));
				empresa.setTpDesconto(cursor.getString(cursor
						.getColumnIndex("TP_DESCONTO")));
				empresa.setBoConjuntoIndustria(cursor.getString(cursor
						.getColumnIndex("BO_CONJUNTO_INDUSTRIA")));
				empresa.setBoMantemPedidoFat(cursor.getString(cursor
						.getColumnIndex("BO_MANTEM_PEDIDO_FAT")));
			} else {
				// Empresa não encontrada na base: usa a empresa da tela de
				// Login
				empresa = Login.empresa;
			}

		} catch (Exception e) {
			// Any failure, including one while opening the database, yields null, so callers must
			// handle null as well as the Login.empresa fallback.
			e.printStackTrace();
			empresa = null;
		} finally {
			// Closing in finally releases the cursor on every path; the null check covers a
			// failure before the query returned a cursor.
			if (cursor != null) {
				cursor.close();
			}
		}

		return empresa;
	}

	// Metodo auxiliar do metodo getEmpresaPadrao
	private static Empresa pegarEmpresaPadrao(SQLiteDatabase db, String where) {
		// Stays null when the query yields no row, which is the signal getEmpresaPadrao uses to
		// move on to its next filter.
		Empresa empresa = null;

		Cursor c = null;
		// There is no catch here: exceptions from the query or the mapping go to the caller, while
		// finally still closes the cursor.
		try {

			// The where argument is appended verbatim after WHERE, so it must be a complete SQL
			// predicate and cannot use bound arguments. The join keeps only companies that have a
			// matching USU_FILIAL_EMP row.
			String sql = "SELECT "
					+ "\tEMPRESA.EMPRESAID, "
					+ "\tEMPRESA.SIGLA, "
					+ "\tEMPRESA.NOME_EMPRESA, "
					+ "\tEMPRESA.BO_EXIBE_ESTOQUE_CONS_PROD_PED, "
					+ "\tEMPRESA.BO_UTILIZA_GERENC_DESCONTOS, "
					+ "\tEMPRESA.NRO_CASAS_DECIMAIS_QTDE_MOBILE, "
					+ "   EMPRESA.BO_INFORMA_TIPO_PEDIDO_MOBILE, "
					+ "  EMPRESA.QTDE_DIAS_OBRIGA_SINCRONIZAR, "
					+ "\tEMPRESA.BO_DOMINGO_SINCRONIZACAO, "
					+ "\tEMPRESA.BO_SEGUNDA_SINCRONIZACAO, "
					+ "\tEMPRESA.BO_TERCA_SINCRONIZACAO, "
					+ "\tEMPRESA.BO_QUARTA_SINCRONIZACAO, "
					+ "\tEMPRESA.BO_QUINTA_SINCRONIZACAO, "
					+ "\tEMPRESA.BO_SEXTA_SINCRONIZACAO, "
					+ "\tEMPRESA.BO_SABADO_SINCRONIZACAO, "
					+ "   EMPRESA.BO_USAR_EST_DISP_COMERCIO, "
					+ "   EMPRESA.BO_PREECHE_QTDE_AUTO, "
					+ "\tEMPRESA.BO_CONJUNTO_INDUSTRIA,"
					+ "\tEMPRESA.BO_MANTEM_PEDIDO_FAT, "
					+ "  EMPRESA.TP_DESCONTO, "
					+ "   EMPRESA.BO_BLOQ_CAMPOS_PARAM_PEDIDO " +

					"FROM EMPRESA " +
					"JOIN USU_FILIAL_EMP ON USU_FILIAL_EMP.EMPRESAID = EMPRESA.EMPRESAID WHERE "
					+ where;

			c = db.rawQuery(sql, null);

			// Only the first row is mapped; with no ORDER BY, SQL does not define which of several
			// matching rows comes first.
			if (c.moveToFirst()) {
				empresa = new Empresa();

				empresa.setEmpresaId(c.getInt(c.getColumnIndex("EMPRESAID")));
				empresa.setSigla(c.getString(c.getColumnIndex("SIGLA")));
				empresa.setNomeEmpresa(c.getString(c
						.getColumnIndex("NOME_EMPRESA")));
				empresa.setBoExibeEstoqueConsProdPed(c.getString(c
						.getColumnIndex("BO_EXIBE_ESTOQUE_CONS_PROD_PED")));
				empresa.setBoUtilizaGerenciadorDesconto(c.getString(c
						.getColumnIndex("BO_UTILIZA_GERENC_DESCONTOS")));
				empresa.setNroCasasDecimaisNaQuantidade(c.getInt(c
						.getColumnIndex("NRO_CASAS_DECIMAIS_QTDE_MOBILE")));
				empresa.setBoInformaTipoPedidoMobile(c.getString(c
						.getColumnIndex("BO_INFORMA_TIPO_PEDIDO_MOBILE")));
				empresa.setQtdeDiasObrigaSincronizar(c.getInt(c
						.getColumnIndex("QTDE_DIAS_OBRIGA_SINCRONIZAR")));
				empresa.setBoDomingoSincronizacao(c.getString(c
						.getColumnIndex("BO_DOMINGO_SINCRONIZACAO")));
				empresa.setBoSegundaSincronizacao(c.getString(c
						.getColumnIndex("BO_SEGUNDA_SINCRONIZACAO")));
				empresa.setBoTercaSincronizacao(c.getString(c
						.getColumnIndex("BO_TERCA_SINCRONIZACAO")));
				empresa.setBoQuartaSincronizacao(c.getString(c
						.getColumnIndex("BO_QUARTA_SINCRONIZACAO")));
				empresa.setBoQuintaSincronizacao(c.getString(c
						.getColumnIndex("BO_QUINTA_SINCRONIZACAO")));
				empresa.setBoSextaSincronizacao(c.getString(c
						.getColumnIndex("BO_SEXTA_SINCRONIZACAO")));
				empresa.setBoSabadoSincronizacao(c.getString(c
						.getColumnIndex("BO_SABADO_SINCRONIZACAO")));
				empresa.setBoUtilizarEstoqueDisponivelComercio(c.getString(c
						.getColumnIndex("BO_USAR_EST_DISP_COMERCIO")));
				empresa.setBoPreencheQtdeItemAuto(c.getString(c
						.getColumnIndex("BO_PREECHE_QTDE_AUTO")));
				empresa.setBoBloqCamposParamPedido(c.getString(c
						.getColumnIndex("BO_BLOQ_CAMPOS_PARAM_PEDIDO")));
				empresa.setTpDesconto(c.getString(c
						.getColumnIndex("TP_DESCONTO")));
				empresa.setBoConjuntoIndustria(c.getString(c
						.getColumnIndex("BO_CONJUNTO_INDUSTRIA")));
				empresa.setBoMantemPedidoFat(c.getString(c
						.getColumnIndex("BO_MANTEM_PEDIDO_FAT")));
			}
		} finally {

			if (c != null) {
				c.close();
			}
		}

		return empresa;
	}

	/**
	 * Pega a Empresa Padrão do usuário que está logado
	 * 
	 * @param context
	 * @return {@linkplain Empresa} Empresa
	 */
	public static Empresa getEmpresaPadrao(Context context) {
		Empresa empresa = null;

		try {
			DBHelper dbHelper = DBHelper.getInstacia(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// Filters are tried in priority order: first a row flagged EMPRESAPADRAO = 'SIM',
			// then, only if that found nothing, a row flagged FILIALPADRAO = 'SIM'.
			String where = "USU_FILIAL_EMP.EMPRESAPADRAO = 'SIM'";
			empresa = pegarEmpresaPadrao(db, where);

			if (empresa == null) {
				where = "USU_FILIAL_EMP.FILIALPADRAO = 'SIM'";
				empresa = pegarEmpresaPadrao(db, where);
			}

			// When neither flag matches, an empty Empresa is returned rather than null, so a null
			// result from this method means an exception occurred.
			if (empresa == null) {
				empresa = new Empresa();
			}

		} catch (Exception e) {
			e.printStackTrace();
			empresa = null;
		}

		return empresa;
	}

	/**
	 * Retorna a lista de Empresas que estão armazenadas no banco (tabela
	 * EMPRESA)
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<Empresa> getListaEmpresas(Context context) {
		Cursor cursor = null;
		ArrayList<Empresa> empresas = new ArrayList<Empresa>();

		try {
			DBHelper dbHelper = DBHelper.getInstacia(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// No selection or ordering is given, so every stored company is returned in whatever
			// order SQLite produces; an empty table gives an empty list.
			cursor = db.query("EMPRESA", new String[] { "EMPRESAID", "SIGLA",
					"NOME_EMPRESA", "BO_EXIBE_ESTOQUE_CONS_PROD_PED",
					"BO_UTILIZA_GERENC_DESCONTOS",
					"NRO_CASAS_DECIMAIS_QTDE_MOBILE",
					"BO_INFORMA_TIPO_PEDIDO_MOBILE",
					"QTDE_DIAS_OBRIGA_SINCRONIZAR",
					"BO_DOMINGO_SINCRONIZACAO", "BO_SEGUNDA_SINCRONIZACAO",
					"BO_TERCA_SINCRONIZACAO", "BO_QUARTA_SINCRONIZACAO",
					"BO_QUINTA_SINCRONIZACAO", "BO_SEXTA_SINCRONIZACAO",
					"BO_SABADO_SINCRONIZACAO", "BO_USAR_EST_DISP_COMERCIO",
					"BO_PREECHE_QTDE_AUTO", "BO_CONJUNTO_INDUSTRIA",
					"BO_MANTEM_PEDIDO_FAT", "TP_DESCONTO",
					"BO_BLOQ_CAMPOS_PARAM_PEDIDO" }, null, null, null, null,
					null);

			// moveToNext starts before the first row, so this loop visits each row once; a new
			// Empresa per row keeps list entries from sharing one object.
			while (cursor.moveToNext()) {
				Empresa empresa = new Empresa();
				empresa.setEmpresaId(cursor.getInt(cursor
						.getColumnIndex("EMPRESAID")));
				empresa.setSigla(cursor.getString(cursor
						.getColumnIndex("SIGLA")));
				empresa.setNomeEmpresa(cursor.getString(cursor
						.getColumnIndex("NOME_EMPRESA")));
				empresa.setBoExibeEstoqueConsProdPed(cursor.getString(cursor
						.getColumnIndex("BO_EXIBE_ESTOQUE_CONS_PROD_PED")));
				empresa.setBoUtilizaGerenciadorDesconto(cursor.getString(cursor
						.getColumnIndex("BO_UTILIZA_GERENC_DESCONTOS")));
				empresa.setNroCasasDecimaisNaQuantidade(cursor.getInt(cursor
						.getColumnIndex("NRO_CASAS_DECIMAIS_QTDE_MOBILE")));
				empresa.setBoInformaTipoPedidoMobile(cursor.getString(cursor
						.getColumnIndex("BO_INFORMA_TIPO_PEDIDO_MOBILE")));
				empresa.setQtdeDiasObrigaSincronizar(cursor.getInt(cursor
						.getColumnIndex("QTDE_DIAS_OBRIGA_SINCRONIZAR")));
				empresa.setBoDomingoSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_DOMINGO_SINCRONIZACAO")));
				empresa.setBoSegundaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_SEGUNDA_SINCRONIZACAO")));
				empresa.setBoTercaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_TERCA_SINCRONIZACAO")));
				empresa.setBoQuartaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_QUARTA_SINCRONIZACAO")));
				empresa.setBoQuintaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_QUINTA_SINCRONIZACAO")));
				empresa.setBoSextaSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_SEXTA_SINCRONIZACAO")));
				empresa.setBoSabadoSincronizacao(cursor.getString(cursor
						.getColumnIndex("BO_SABADO_SINCRONIZACAO")));
				empresa.setBoUtilizarEstoqueDisponivelComercio(cursor
						.getString(cursor
								.getColumnIndex("BO_USAR_EST_DISP_COMERCIO")));
				empresa.setBoPreencheQtdeItemAuto(cursor.getString(cursor
						.getColumnIndex("BO_PREECHE_QTDE_AUTO")));
				empresa.setBoBloqCamposParamPedido(cursor.getString(cursor
						.getColumnIndex("BO_BLOQ_CAMPOS_PARAM_PEDIDO")));
				empresa.setTpDesconto(cursor.getString(cursor
						.getColumnIndex("TP_DESCONTO")));
				empresa.setBoConjuntoIndustria(cursor.getString(cursor
						.getColumnIndex("BO_CONJUNTO_INDUSTRIA")));
				empresa.setBoMantemPedidoFat(cursor.getString(cursor
						.getColumnIndex("BO_MANTEM_PEDIDO_FAT")));
				empresas.add(empresa);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A failure discards rows already collected and returns null, unlike
			// ControladorFeriadoCalendario, which returns an empty list.
			empresas = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return empresas;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Empresa";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		// Matches the class passed to getResultadoWS in insereDados.
		return Empresa.class;
	}

}
