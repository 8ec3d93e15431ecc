package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TABELAPRECO_TPPROD, the link between a price table and a product type. Its id is the key
 * TABELAPRECO_TPPROD_DESC_COM1 rows point to.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_TPPROD")
public class TabelaPrecoTpProd {

    @NomeColuna(nomeColuna = "TIPOPRODUTOID")
    private int tipoProdutoId;

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;

    @NomeColuna(nomeColuna = "TABELAPRECOTPPRODID")
    private int tabelaPrecoTpProdId;
}
