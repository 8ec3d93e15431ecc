/*
 * Holds one row of the ICMS-ST simulation as plain fields, each tied to its column by @NomeColuna
 * under the table named in @NomeTabela; the accessors only read and write the fields, with no
 * checks or conversions.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

/**
 * Maps V_VALORICMSST_TABELAPRECO, the local copy of the server's ICMS-ST simulation per product,
 * price table, client UF and branch. FILIALID is nullable there, so filialId is an Integer.
 * Serializable because TabelaPrecoProduto, held by the Serializable PedidoVendaItem, keeps one.
 */
@NomeTabela(nomeTabela = "V_VALORICMSST_TABELAPRECO")
public class TabelaPrecoImpostos implements Serializable {

    /**
     * Boxed Double, like valor and valorSemipi, so a missing value stays null; unboxing it into a
     * double, as in double v = getVlUnitario(), throws NullPointerException.
     */
    @NomeColuna(nomeColuna = "VL_UNIT_TABELAPRECOPRODUTO")
    private Double vlUnitario;

    @NomeColuna(nomeColuna = "PRODUTOID")
    private int produtoId;

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;

    /**
     * Primitive int fields read 0 when never set, so 0 cannot be told apart from a missing id.
     */
    @NomeColuna(nomeColuna = "REGRAICMSID")
    private int regraIcmsId;

    /**
     * Being Integer, two filialId values compare reliably with equals; with == they match by
     * reference, which Java only guarantees for cached values from -128 to 127, so 1 matches but
     * 1000 may not.
     */
    @NomeColuna(nomeColuna = "FILIALID")
    private Integer filialId;

    @NomeColuna(nomeColuna = "VALOR")
    private Double valor;

    @NomeColuna(nomeColuna = "VALOR_SEMIPI")
    private Double valorSemipi;

    @NomeColuna(nomeColuna = "UF_UFICMS")
    private String ufUficms;

    public Double getVlUnitario() {
        return vlUnitario;
    }

    public void setVlUnitario(Double vlUnitario) {
        this.vlUnitario = vlUnitario;
    }

    public int getProdutoId() {
        return produtoId;
    }

    public void setProdutoId(int produtoId) {
        this.produtoId = produtoId;
    }

    public int getTabelaPrecoId() {
        return tabelaPrecoId;
    }

    public void setTabelaPrecoId(int tabelaPrecoId) {
        this.tabelaPrecoId = tabelaPrecoId;
    }

    public int getRegraIcmsId() {
        return regraIcmsId;
    }

    public void setRegraIcmsId(int regraIcmsId) {
        this.regraIcmsId = regraIcmsId;
    }

    public Integer getFilialId() {
        return filialId;
    }

    public void setFilialId(Integer filialId) {
        this.filialId = filialId;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorSemipi() {
        return valorSemipi;
    }

    public void setValorSemipi(Double valorSemipi) {
        this.valorSemipi = valorSemipi;
    }

    public String getUfUficms() {
        return ufUficms;
    }

    public void setUfUficms(String ufUficms) {
        this.ufUficms = ufUficms;
    }
}
