/*
 * Synchronizes and reads product subgroups. insereDados fetches the subgroup list from a
 * web-service path through ControladorDados and writes it into the local database with
 * DBEstrutura, using the database handle the caller passes in. The two static readers query the
 * local SUBGRUPOPRODUTO table, map each row into a SubGrupoProduto and return the list. If
 * anything fails they print the stack trace and return null, and the cursor is closed either way.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.SubGrupoProduto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.List;

import util.ControladorDados;

public class ControladorSubGrupoProduto implements IControladorInsereDados {


	/**
	 * Any exception from the fetch or the insert reaches the caller, since nothing is caught here.
	 * The caller keeps ownership of the db handle.
	 */
	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {

		// O Endereco
		final String URL = "/SevenMobileWS/resources/subgrupoproduto/listaSubGrupoProduto/0";

		// Carrega os subgrupos do web service
		ArrayList subGrupoProdutos = ControladorDados.getResultadoWS(URL,
				SubGrupoProduto.class);

		// Insere os valores na tabela
		DBEstrutura.insereDados(context, subGrupoProdutos, db);

	}

	/**
	 * Método responsável por obter os dados da tabela
	 * Subgrupoproduto no banco de dados local.
	 */
	public static List<SubGrupoProduto> getSubGrupo(Context context) {

		// If the table has no rows, this list comes back empty rather than null.
		List<SubGrupoProduto> listaSubGrupo = new ArrayList<SubGrupoProduto>();
		// The cursor is declared outside the try so that the finally block can close it even when
		// rawQuery or the row mapping throws.
		Cursor cursor = null;

		String sql = "SELECT SUBGRUPOPRODUTOID, NOME_SUBGRUPOPRODUTO, "
				+ "GRUPOPRODUTOID, DESCRICAO_MOBILE, BO_EXIBIR_BUSCA_MOBILE "
				+ "FROM   SUBGRUPOPRODUTO ";

		try {

			/* Referência ao Banco de dados */
			SQLiteDatabase db = DBHelper.getInstacia(context)
					.getWritableDatabase();
			// realiza a execução da "query"
			cursor = db.rawQuery(sql, null);

			// faz a iteração dos dados retornados da consulta
			while (cursor.moveToNext()) {

				SubGrupoProduto subGrupoProduto = new SubGrupoProduto();

				// Columns are located by name, so the order of columns in the SELECT does not
				// matter to the mapping.
				subGrupoProduto
						.setSubGrupoProdutoId(cursor.getInt(cursor
								.getColumnIndex("SUBGRUPOPRODUTOID")));
				subGrupoProduto
						.setNomeSubGrupoProduto(cursor.getString(cursor
								.getColumnIndex("NOME_SUBGRUPOPRODUTO")));
				subGrupoProduto
						.setGrupoProdutoId(cursor.getInt(cursor
								.getColumnIndex("GRUPOPRODUTOID")));
				subGrupoProduto
						.setDescricaoMobile(cursor.getString(cursor
								.getColumnIndex("DESCRICAO_MOBILE")));
				subGrupoProduto
						.setBoExibirBuscaMobile(cursor.getString(cursor
								.getColumnIndex("BO_EXIBIR_BUSCA_MOBILE")));

				listaSubGrupo.add(subGrupoProduto);
			}

			return listaSubGrupo;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {

				cursor.close();
			}
		}

		// This line is reached only after an exception was caught, so null means the read failed.
		return null;
	}

	/**
	 * Método responsável por obter os Subgrupos de um grupo especificado
	 */
	public static List<SubGrupoProduto> getSubGrupoPorGrupo(Context context,
			int grupoId, Boolean adicionaItemVazio) {

		List<SubGrupoProduto> listaSubGrupo = new ArrayList<SubGrupoProduto>();
		// adicionaItemVazio must be non-null, because it is unboxed here before the try block.
		Cursor cursor = null;

		// Adiciona um subgrupo padrão na lista
		if (adicionaItemVazio) {
			// The placeholder gets id -1 and is added before the query runs. It therefore stays at
			// index 0, ahead of the rows sorted by name.
			SubGrupoProduto subGrupoProduto = new SubGrupoProduto();

			subGrupoProduto.setSubGrupoProdutoId(-1);
			subGrupoProduto.setNomeSubGrupoProduto("Subgrupo Produto");
			listaSubGrupo.add(subGrupoProduto);
		}

		// grupoId is concatenated into the SQL as an int, so 5 yields "GRUPOPRODUTOID = 5 ORDER BY
		// NOME_SUBGRUPOPRODUTO". Only rows flagged 'SIM' for BO_EXIBIR_BUSCA_MOBILE are returned.
		String sql = "SELECT SUBGRUPOPRODUTOID, NOME_SUBGRUPOPRODUTO, "
				+ "GRUPOPRODUTOID, DESCRICAO_MOBILE, BO_EXIBIR_BUSCA_MOBILE "
				+ "FROM   SUBGRUPOPRODUTO "
				+ "WHERE BO_EXIBIR_BUSCA_MOBILE = 'SIM' AND "
				+ "GRUPOPRODUTOID = "
				+ grupoId
				+ " " + "ORDER BY NOME_SUBGRUPOPRODUTO ";

		try {

			/* Referência ao Banco de dados */
			SQLiteDatabase db = DBHelper.getInstacia(context)
					.getWritableDatabase();
			// realiza a execução da "query"
			cursor = db.rawQuery(sql, null);

			// faz a iteração dos dados retornados da consulta
			while (cursor.moveToNext()) {

				SubGrupoProduto subGrupoProduto = new SubGrupoProduto();

				subGrupoProduto
						.setSubGrupoProdutoId(cursor.getInt(cursor
								.getColumnIndex("SUBGRUPOPRODUTOID")));
				subGrupoProduto
						.setNomeSubGrupoProduto(cursor.getString(cursor
								.getColumnIndex("NOME_SUBGRUPOPRODUTO")));
				subGrupoProduto
						.setGrupoProdutoId(cursor.getInt(cursor
								.getColumnIndex("GRUPOPRODUTOID")));
				subGrupoProduto
						.setDescricaoMobile(cursor.getString(cursor
								.getColumnIndex("DESCRICAO_MOBILE")));
				subGrupoProduto
						.setBoExibirBuscaMobile(cursor.getString(cursor
								.getColumnIndex("BO_EXIBIR_BUSCA_MOBILE")));

				listaSubGrupo.add(subGrupoProduto);
			}

			return listaSubGrupo;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {

				cursor.close();
			}
		}

		// On failure the result is null even when a placeholder was requested, so that item is
		// discarded too.
		return null;

	}

	
	@Override
	public String getMsgAtualizaSincronizaDados() {
		// This label names the subgroup data in the update and sync messages.
		return "Subgrupo";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		// This tells the interface's callers which entity class the controller handles.
		return SubGrupoProduto.class;
	}

}
