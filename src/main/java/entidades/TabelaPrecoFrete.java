package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TABELAPRECO_FRETE: the freight value a price table charges from a billing amount on.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_FRETE")
public class TabelaPrecoFrete {

    @NomeColuna(nomeColuna = "TABELAPRECOFRETEID")
    private int tabelaPrecoFreteId;

    @NomeColuna(nomeColuna = "VL_FATURAMENTO")
    private Double vlFaturamento;

    @NomeColuna(nomeColuna = "VL_FRETE")
    private Double vlFrete;

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;
}
