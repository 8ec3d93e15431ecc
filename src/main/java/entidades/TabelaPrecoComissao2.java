/*
 * Mirrors TabelaPrecoComissao against TABELAPRECO_COMISSAO2: the id column is
 * TABELAPRECOCOMISSAOID2, and the percentages come from PC_DESC_VENDEDOR2 and PC_DESC_EMPRESA2,
 * while TABELAPRECOID keeps the same name. Neither class implements Serializable, unlike
 * TabelaPreco.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "TABELAPRECO_COMISSAO2")
public class TabelaPrecoComissao2
{

    @NomeColuna(nomeColuna = "TABELAPRECOCOMISSAOID2")
    private int tabelaPrecoComissaoId2;
    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;
    @NomeColuna(nomeColuna = "PC_DESC_VENDEDOR2")
    private Double pcDescVendedor2;
    @NomeColuna(nomeColuna = "PC_DESC_EMPRESA2")
    private Double pcDescEmpresa2;
    
    /**
     * Starts null and carries no column annotation. It is held apart from tabelaPrecoId, so either
     * one can change without the other.
     */
    private TabelaPreco tabelaPreco;

    public int getTabelaPrecoComissaoId2() {
        return tabelaPrecoComissaoId2;
    }

    public void setTabelaPrecoComissaoId2(int tabelaPrecoComissaoId2) {
        this.tabelaPrecoComissaoId2 = tabelaPrecoComissaoId2;
    }

    /**
     * Returns null until set, and unboxing that result into a double throws NullPointerException.
     */
    public Double getPcDescVendedor2() {
        return pcDescVendedor2;
    }

    public void setPcDescVendedor2(Double pcDescVendedor2) {
        this.pcDescVendedor2 = pcDescVendedor2;
    }

    public Double getPcDescEmpresa2() {
        return pcDescEmpresa2;
    }

    public void setPcDescEmpresa2(Double pcDescEmpresa2) {
        this.pcDescEmpresa2 = pcDescEmpresa2;
    }

    public int getTabelaPrecoId() {
        return tabelaPrecoId;
    }

    public void setTabelaPrecoId(int tabelaPrecoId) {
        this.tabelaPrecoId = tabelaPrecoId;
    }

    public TabelaPreco getTabelaPreco() {
        return tabelaPreco;
    }

    public void setTabelaPreco(TabelaPreco tabelaPreco) {
        this.tabelaPreco = tabelaPreco;
    }

    

    
}
