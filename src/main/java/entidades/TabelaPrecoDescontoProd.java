package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps TABELAPRECO_DESCONTOPROD: the product discount a price table gives from a billing amount
 * (VL_FATURAMENTO) on.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_DESCONTOPROD")
public class TabelaPrecoDescontoProd {

    @NomeColuna(nomeColuna = "TABELAPRECODESCPRODID")
    private int tabelaPrecoDescProdId;

    @NomeColuna(nomeColuna = "VL_FATURAMENTO")
    private Double vlFaturamento;

    @NomeColuna(nomeColuna = "PC_DESCONTO")
    private Double pcDesconto;

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;

    public Double getPcDesconto() {
        return pcDesconto;
    }

    public void setPcDesconto(Double pcDesconto) {
        this.pcDesconto = pcDesconto;
    }
}
