package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dataBaseUtil.DBEstrutura;

import entidades.Produto;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

/**
 * É responsável por fazer as atualizações das tabelas nos testes.
 * 
 *
 */
public class ControladorTeste {

	private Context context;
	private int vendedorId;

	public ControladorTeste(Context context, int vendedorId) {
		this.context = context;
		this.vendedorId = vendedorId;
	}

	/***
	 * Faz a insercao dos dados de Produto.
	 * 
	 * @param banco
	 *            Banco de dados ao qual os dados serao inseridos.
	 * @param produtoId
	 *            Id do primeiro produto que sera verificado.
	 * 
	 * @throws GeralException
	 *             Erro ao inserir dados.
	 * @throws FalhaNaConexaoException
	 *             Caso tenha ocorrido alguma falha na conexao.
	 * @throws InsereDadosException
	 *             Erro ao inserir os dados no banco.
	 * @throws OutOfMemoryErrorException
	 *             Se tiver ocorrido algum problema de falta de memoria.
	 * @throws EnderecoInvalidoException
	 *             Se o endereco do webservice estiver incorreto.
	 */
	@SuppressWarnings("unchecked")
	public void insereDadosProduto(SQLiteDatabase banco, int produtoId) throws GeralException, FalhaNaConexaoException, InsereDadosException,
			OutOfMemoryErrorException, EnderecoInvalidoException {

		// Paged download. produtoId is the starting point of the page, and the last id of the
		// previous page is used for each following page.
		String URL = "/SevenMobileWS/resources/teste/listaProduto/" + vendedorId + "/0/" + produtoId;
		ArrayList<Produto> produtos = ControladorDados.getResultadoWS(URL, Produto.class);
		DBEstrutura.insereDados(context, produtos, banco);

		// A page of exactly 2000 is taken as full, so the next page is fetched recursively from
		// the last id; a shorter page ends the chain. For 4500 products this makes three calls
		// (2000, 2000, 500), one recursion level per page.
		if (produtos.size() == 2000) {
			insereDadosProduto(banco, produtos.get(produtos.size() - 1).getProdutoId());
		}
	}

}
