package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TABELAPRECO_DESCEXTRA, the extra-discount rows of a price table. Only loaded from the
 * server and stored; nothing reads it back through this class.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_DESCEXTRA")
public class TabelaPrecoDescExtra {

    @NomeColuna(nomeColuna = "TABELAPRECODESCEXTRAID")
    private int tabelaPrecoDescExtraId;

    @NomeColuna(nomeColuna = "PC_EXTRA")
    private Double pcExtra;

    @NomeColuna(nomeColuna = "PC_DESC1")
    private Double pcDesc1;

    @NomeColuna(nomeColuna = "PC_DESC2")
    private Double pcDesc2;

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;
}
