package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TABELAPRECO_TPPROD_DESC_COM1: one item-discount step of a price table and product type
 * (through tabelaPrecoTpProdId) and the commission reduction it gives.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_TPPROD_DESC_COM1")
public class TabelaPrecoTpProdDescCom {

    @NomeColuna(nomeColuna = "TABELAPRECOTPPRODDESCCOM1ID")
    private int tabelaPrecoTpProdDescCom1Id;

    @NomeColuna(nomeColuna = "TABELAPRECOTPPRODID")
    private int tabelaPrecoTpProdId;

    @NomeColuna(nomeColuna = "PC_DESCONTO_ITEM")
    private Double pcDescontoItem;

    @NomeColuna(nomeColuna = "PC_REDUCAO_COMISSAO1")
    private Double pcReducaoComissao1;
}
