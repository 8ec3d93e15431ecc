package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TABELAPRECO_PRAZOPAGTO, the payment terms (FORMAPAGTOID) a price table allows.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_PRAZOPAGTO")
public class TabelaPrecoPrazoPagto {

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;

    @NomeColuna(nomeColuna = "FORMAPAGTOID")
    private int formaPagtoId;
}
