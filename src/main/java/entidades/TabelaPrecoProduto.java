/*
 * Carries the price of one product in one price table between storage and PedidoVendaItem. The
 * annotated fields follow TABELAPRECOPRODUTO columns, while produto and tabelaPrecoImpostos are
 * attached objects with no column. Because the class is Serializable, those two attached objects
 * are serialized with it whenever they are set.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

/**
 * Maps TABELAPRECOPRODUTO, the price of one product in one price table. The Double fields stay
 * null until set. Serializable because PedidoVendaItem holds one.
 */
@NomeTabela(nomeTabela = "TABELAPRECOPRODUTO")
public class TabelaPrecoProduto implements Serializable {

    /**
     * produtoId and tabelaPrecoId together say which product and which table this price belongs
     * to; as ints they read 0 until set.
     */
    @NomeColuna(nomeColuna = "PRODUTOID")
    private int produtoId;

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;

    /**
     * Unit price of the table; it stays null when the column had no value, and unboxing that null
     * into a double throws NullPointerException.
     */
    @NomeColuna(nomeColuna = "VL_UNIT_TABELAPRECOPRODUTO")
    private Double valorUnitarioTabelaPrecoProduto;

    @NomeColuna(nomeColuna = "VL_PROMOCAO_TABELAPRECOPRODUTO")
    private Double vlPromocaoTabelaPrecoProduto;

    /**
     * "SIM" when the promotional price applies.
     */
    @NomeColuna(nomeColuna = "BO_PROMOCAO_TABELAPRECOPRODUTO")
    private String boPromocaoTabelaPrecoProduto;

    /**
     * Minimum price as a Double; binary floating point can drift in sums, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, so totals built from these fields may need rounding.
     */
    @NomeColuna(nomeColuna = "VL_PRECOMINIMO_TABPRECOPRODUTO")
    private Double vlPrecoMinimoTabelaPrecoProduto;

    /**
     * Left null, the column takes its default 0 on insert.
     */
    @NomeColuna(nomeColuna = "PC_DESCONTO_TABPRECOPRODUTO")
    private Double pcDescontoTabelaPrecoProduto;

    /**
     * Filled only by the product queries of ControladorTabelaPrecoProduto; not stored.
     */
    private Produto produto;

    /**
     * Null for products with no tax simulation row; not stored.
     */
    private TabelaPrecoImpostos tabelaPrecoImpostos;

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

    public Double getValorUnitarioTabelaPrecoProduto() {
        return valorUnitarioTabelaPrecoProduto;
    }

    public void setValorUnitarioTabelaPrecoProduto(Double valorUnitarioTabelaPrecoProduto) {
        this.valorUnitarioTabelaPrecoProduto = valorUnitarioTabelaPrecoProduto;
    }

    public Double getVlPromocaoTabelaPrecoProduto() {
        return vlPromocaoTabelaPrecoProduto;
    }

    public void setVlPromocaoTabelaPrecoProduto(Double vlPromocaoTabelaPrecoProduto) {
        this.vlPromocaoTabelaPrecoProduto = vlPromocaoTabelaPrecoProduto;
    }

    public String getBoPromocaoTabelaPrecoProduto() {
        return boPromocaoTabelaPrecoProduto;
    }

    public void setBoPromocaoTabelaPrecoProduto(String boPromocaoTabelaPrecoProduto) {
        this.boPromocaoTabelaPrecoProduto = boPromocaoTabelaPrecoProduto;
    }

    public Double getVlPrecoMinimoTabelaPrecoProduto() {
        return vlPrecoMinimoTabelaPrecoProduto;
    }

    public void setVlPrecoMinimoTabelaPrecoProduto(Double vlPrecoMinimoTabelaPrecoProduto) {
        this.vlPrecoMinimoTabelaPrecoProduto = vlPrecoMinimoTabelaPrecoProduto;
    }

    public Double getPcDescontoTabelaPrecoProduto() {
        return pcDescontoTabelaPrecoProduto;
    }

    public void setPcDescontoTabelaPrecoProduto(Double pcDescontoTabelaPrecoProduto) {
        this.pcDescontoTabelaPrecoProduto = pcDescontoTabelaPrecoProduto;
    }

    public Produto getProduto() {
        return produto;
    }

    /**
     * A Produto set here is written along with this object when it is serialized, so serialization
     * throws NotSerializableException unless Produto is Serializable or the field is null.
     */
    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public TabelaPrecoImpostos getTabelaPrecoImpostos() {
        return tabelaPrecoImpostos;
    }

    /**
     * The impostos object set here carries a vlUnitario of its own, separate from
     * valorUnitarioTabelaPrecoProduto; nothing in this class keeps the two in step.
     */
    public void setTabelaPrecoImpostos(TabelaPrecoImpostos tabelaPrecoImpostos) {
        this.tabelaPrecoImpostos = tabelaPrecoImpostos;
    }
}
