/*
 * Seller record read from VENDEDOR: identity, branch and company, commission and balance values,
 * and the VEND_* flags. It is Serializable, so it can be handed around as one value, and its
 * accessors pass values through unchanged.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

/**
 * The seller (table VENDEDOR). The VEND_* flags are 'SIM'/'NAO' strings.
 */
@NomeTabela(nomeTabela = "VENDEDOR")
public class Vendedor implements Serializable {

    @NomeColuna(nomeColuna = "VENDEDORID")
    private int vendedorId;

    @NomeColuna(nomeColuna = "NOME_VENDEDOR")
    private String nomeVendedor;

    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;

    /**
     * Nullable Double; unboxing a null, as in double c = getPcComissaoFixa2Vendedor(), throws
     * NullPointerException.
     */
    @NomeColuna(nomeColuna = "PC_COMISSAOFIXA2_VENDEDOR")
    private Double pcComissaoFixa2Vendedor;

    /**
     * Balance as a nullable Double; null means no value was set, which is not the same as a
     * balance of 0.0.
     */
    @NomeColuna(nomeColuna = "SALDO_VENDEDOR")
    private Double saldoVendedor;

    @NomeColuna(nomeColuna = "VEND_PRONTA_ENTREGA")
    private String vendedorProntaEntrega;

    /**
     * Text flag held as given; "SIM".equals(getBloqueiaContaAtrasada()) is false on null, whereas
     * calling equals on the flag itself throws NullPointerException.
     */
    @NomeColuna(nomeColuna = "VEND_BLOQUEIA_CONTA_ATRASADA")
    private String bloqueiaContaAtrasada;

    @NomeColuna(nomeColuna = "VEND_QT_DIAS_ATRASO")
    private int diasBloqueioContaAtrasada;

    public int getVendedorId() {
        return vendedorId;
    }

    public void setVendedorId(int vendedorId) {
        this.vendedorId = vendedorId;
    }

    public String getNomeVendedor() {
        return nomeVendedor;
    }

    public void setNomeVendedor(String nomeVendedor) {
        this.nomeVendedor = nomeVendedor;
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

    public Double getPcComissaoFixa2Vendedor() {
        return pcComissaoFixa2Vendedor;
    }

    public void setPcComissaoFixa2Vendedor(Double pcComissaoFixa2Vendedor) {
        this.pcComissaoFixa2Vendedor = pcComissaoFixa2Vendedor;
    }

    public Double getSaldoVendedor() {
        return saldoVendedor;
    }

    public void setSaldoVendedor(Double saldoVendedor) {
        this.saldoVendedor = saldoVendedor;
    }

    public String getVendedorProntaEntrega() {
        return vendedorProntaEntrega;
    }

    public void setVendedorProntaEntrega(String vendedorProntaEntrega) {
        this.vendedorProntaEntrega = vendedorProntaEntrega;
    }

    public String getBloqueiaContaAtrasada() {
        return bloqueiaContaAtrasada;
    }

    public void setBloqueiaContaAtrasada(String bloqueiaContaAtrasada) {
        this.bloqueiaContaAtrasada = bloqueiaContaAtrasada;
    }

    public int getDiasBloqueioContaAtrasada() {
        return diasBloqueioContaAtrasada;
    }

    public void setDiasBloqueioContaAtrasada(int diasBloqueioContaAtrasada) {
        this.diasBloqueioContaAtrasada = diasBloqueioContaAtrasada;
    }
}
