/*
 * Holds a TABELAPRECO_COMISSAO row: its own id, the id of the price table it belongs to, and two
 * nullable Double percentages read from PC_DESC_VENDEDOR and PC_DESC_EMPRESA. The tabelaPreco
 * reference has no column annotation and starts as null, unlike the related objects in
 * TabelaPreco. Setting it leaves tabelaPrecoId unchanged.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "TABELAPRECO_COMISSAO")
public class TabelaPrecoComissao
{

    @NomeColuna(nomeColuna = "TABELAPRECOCOMISSAOID")
    private int tabelaPrecoComissaoId;
    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;
    @NomeColuna(nomeColuna = "PC_DESC_VENDEDOR")
    private Double pcDescVendedor;
    @NomeColuna(nomeColuna = "PC_DESC_EMPRESA")
    private Double pcDescEmpresa;
    
    private TabelaPreco tabelaPreco;

    public int getTabelaPrecoComissaoId() {
        return tabelaPrecoComissaoId;
    }

    public void setTabelaPrecoComissaoId(int tabelaPrecoComissaoId) {
        this.tabelaPrecoComissaoId = tabelaPrecoComissaoId;
    }

    public Double getPcDescVendedor() {
        return pcDescVendedor;
    }

    public void setPcDescVendedor(Double pcDescVendedor) {
        this.pcDescVendedor = pcDescVendedor;
    }

    public Double getPcDescEmpresa() {
        return pcDescEmpresa;
    }

    public void setPcDescEmpresa(Double pcDescEmpresa) {
        this.pcDescEmpresa = pcDescEmpresa;
    }

    public int getTabelaPrecoId() {
        return tabelaPrecoId;
    }

    public void setTabelaPrecoId(int tabelaPrecoId) {
        this.tabelaPrecoId = tabelaPrecoId;
    }

    /**
     * Returns null until setTabelaPreco is called.
     */
    public TabelaPreco getTabelaPreco() {
        return tabelaPreco;
    }

    public void setTabelaPreco(TabelaPreco tabelaPreco) {
        this.tabelaPreco = tabelaPreco;
    }

}
