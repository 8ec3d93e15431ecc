/*
 * Order-type record passed around as a Serializable value; its fields map to TIPO_PEDIDO columns
 * through @NomeColuna, and the accessors copy values in and out unchanged.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

/**
 * Maps TIPO_PEDIDO, the order types; flags are 'SIM'/'NAO' strings.
 */
@NomeTabela(nomeTabela = "TIPO_PEDIDO")
public class TipoPedido implements Serializable {

    /**
     * Id of the order type; 0 until set, as with every int field here.
     */
    @NomeColuna(nomeColuna = "TIPOPEDIDOID")
    private int tipoPedidoId;

    @NomeColuna(nomeColuna = "DESC_TIPO_PEDIDO")
    private String descTipoPedido;

    /**
     * filialId and empresaId are primitive ints, so a type read without them holds 0 rather than
     * null.
     */
    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;

    @NomeColuna(nomeColuna = "ABREVIATURA_TIPO_PEDIDO")
    private String abreviaturaTipoPedido;

    /**
     * Status is free text; this class enforces no list of allowed values.
     */
    @NomeColuna(nomeColuna = "STATUS_TIPO_PEDIDO")
    private String statusTipoPedido;

    /**
     * Flags arrive as text; "SIM".equals(value) returns false on null, whereas value.equals("SIM")
     * throws NullPointerException when the column was empty.
     */
    @NomeColuna(nomeColuna = "BO_DISPONIBILIZAR_WEB")
    private String boDisponibilizarWeb;

    /**
     * Like boDisponibilizarWeb, a 'SIM'/'NAO' string; the class does not restrict it to those two
     * values, so any text set here is kept.
     */
    @NomeColuna(nomeColuna = "BO_DESC_PERC_ICM")
    private String boDescPercIcm;

    /**
     * 0 when the order type has no stock location of its own; callers test it against 0.
     */
    @NomeColuna(nomeColuna = "ALMOXARIFADO_MOBILE")
    private int almoxarifadoMobile;

    public int getTipoPedidoId() {
        return tipoPedidoId;
    }

    public void setTipoPedidoId(int tipoPedidoId) {
        this.tipoPedidoId = tipoPedidoId;
    }

    public String getDescTipoPedido() {
        return descTipoPedido;
    }

    public void setDescTipoPedido(String descTipoPedido) {
        this.descTipoPedido = descTipoPedido;
    }

    public int getFilialId() {
        return filialId;
    }

    public void setFilialId(int filialId) {
        this.filialId = filialId;
    }

    public int getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(int empresaId) {
        this.empresaId = empresaId;
    }

    public String getAbreviaturaTipoPedido() {
        return abreviaturaTipoPedido;
    }

    public void setAbreviaturaTipoPedido(String abreviaturaTipoPedido) {
        this.abreviaturaTipoPedido = abreviaturaTipoPedido;
    }

    public String getStatusTipoPedido() {
        return statusTipoPedido;
    }

    public void setStatusTipoPedido(String statusTipoPedido) {
        this.statusTipoPedido = statusTipoPedido;
    }

    public String getBoDisponibilizarWeb() {
        return boDisponibilizarWeb;
    }

    public void setBoDisponibilizarWeb(String boDisponibilizarWeb) {
        this.boDisponibilizarWeb = boDisponibilizarWeb;
    }

    public String getBoDescPercIcm() {
        return boDescPercIcm;
    }

    public void setBoDescPercIcm(String boDescPercIcm) {
        this.boDescPercIcm = boDescPercIcm;
    }

    public int getAlmoxarifadoMobile() {
        return almoxarifadoMobile;
    }

    public void setAlmoxarifadoMobile(int almoxarifadoMobile) {
        this.almoxarifadoMobile = almoxarifadoMobile;
    }
}
