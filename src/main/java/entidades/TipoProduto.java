/*
 * Product-type record: an id, its name, and the branch and company it belongs to, each tied to a
 * column by @NomeColuna; the int fields default to 0.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TIPOPRODUTO, the product types.
 */
@NomeTabela(nomeTabela = "TIPOPRODUTO")
public class TipoProduto {

    @NomeColuna(nomeColuna = "TIPOPRODUTOID")
    private int tipoProdutoId;

    @NomeColuna(nomeColuna = "NOME_TIPOPRODUTO")
    private String nomeTipoProduto;

    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;
}
