package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TABELAPRECO_DESC_COMISSAO: one discount step of a price table and the commission variation
 * it gives. TABELAPRECOID is nullable in that table, so tabelaPrecoId is an Integer.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_DESC_COMISSAO")
public class TabelaPrecoDescComissao {

    @NomeColuna(nomeColuna = "TABELAPRECODESCCOMISSAOID")
    private int tabelaPrecoDescComissaoId;

    @NomeColuna(nomeColuna = "PC_DESCONTO_TABPRECODC")
    private Double pcDescontoTabPrecoDc;

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private Integer tabelaPrecoId;

    @NomeColuna(nomeColuna = "PC_VARIACAOCOMISSAO_TABPRECODC")
    private Double pcVariacaoComissaoTabPrecoDc;

    public Double getPcVariacaoComissaoTabPrecoDc() {
        return pcVariacaoComissaoTabPrecoDc;
    }

    public void setPcVariacaoComissaoTabPrecoDc(Double pcVariacaoComissaoTabPrecoDc) {
        this.pcVariacaoComissaoTabPrecoDc = pcVariacaoComissaoTabPrecoDc;
    }
}
