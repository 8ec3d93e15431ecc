package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TABELAPRECO_FILIAL, the link between a price table and the branches (and company) that may
 * use it.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_FILIAL")
public class TabelaPrecoFilial {

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;

    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;
}
