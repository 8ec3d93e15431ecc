/*
 * Holds one row of the GESTAO_DE_VENDAS table: a monthly sales goal, realized and billed totals
 * with their percentages, client counts, a date and a CADCFTVID value. Every field names its
 * column through @NomeColuna, and the accessors store whatever they receive. The percentage fields
 * are set rather than derived, so nothing here recomputes them from the totals or counts, and the
 * caller must keep them consistent.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

@NomeTabela(nomeTabela = "GESTAO_DE_VENDAS")
public class GestaoDeVendas {

    @NomeColuna(nomeColuna = "GESTAODEVENDASID")
    private int gestaoDeVendasId;
    /**
     * Money and percentage fields use boxed Double, so each may be null when no value was set. The
     * int counts and ids fall back to 0 instead.
     */
    @NomeColuna(nomeColuna = "META_DE_VENDAS_DO_MES")
    private Double metaDeVendasDoMes;
    @NomeColuna(nomeColuna = "NRO_DE_CLIENTES_NA_BASE")
    private int numeroDeClientesNaBase;
    /**
     * This is held independently of valorRealizado and metaDeVendasDoMes, so setting any of them
     * never updates the others; the same applies to percentualFaturado and valorFaturado.
     */
    @NomeColuna(nomeColuna = "PC_REALIZADO")
    private Double percentualRealizado;
    @NomeColuna(nomeColuna = "PC_FATURADO")
    private Double percentualFaturado;
    @NomeColuna(nomeColuna = "VALOR_POTENCIAL_VENDEDOR")
    private Double valorPotencialDoVendedor;
    @NomeColuna(nomeColuna = "VALOR_REALIZADO")
    private Double valorRealizado;
    @NomeColuna(nomeColuna = "VALOR_FATURADO")
    private Double valorFaturado;
    /**
     * java.util.Date is mutable, and the getter hands back this same object, so changing the
     * returned date changes the stored one.
     */
    @NomeColuna(nomeColuna = "DATA_DOS_DADOS")
    private Date dataDosDados;
    /**
     * Carries the same CADCFTVID column name used in HistCadcftv and FoneCadCftvCliente.
     */
    @NomeColuna(nomeColuna = "CADCFTVID")
    private int cadCftvId;
    @NomeColuna(nomeColuna = "NRO_CLIENTES_COM_FATURAMENTO")
    private int numeroDeClientesComFaturamento;
    /**
     * This is filled in from outside, and no method here relates it to numeroDeClientesNaBase or
     * numeroDeClientesComFaturamento. A base of 0 clients gets no special handling.
     */
    @NomeColuna(nomeColuna = "PC_CLIENTES_COM_FATURAMENTO")
    private Double percentualDeClientesComFaturamento;

    public int getGestaoDeVendasId() {
        return gestaoDeVendasId;
    }

    public void setGestaoDeVendasId(int gestaoDeVendasId) {
        this.gestaoDeVendasId = gestaoDeVendasId;
    }

    public Double getMetaDeVendasDoMes() {
        return metaDeVendasDoMes;
    }

    public void setMetaDeVendasDoMes(Double metaDeVendasDoMes) {
        this.metaDeVendasDoMes = metaDeVendasDoMes;
    }

    public int getNumeroDeClientesNaBase() {
        return numeroDeClientesNaBase;
    }

    public void setNumeroDeClientesNaBase(int numeroDeClientesNaBase) {
        this.numeroDeClientesNaBase = numeroDeClientesNaBase;
    }

    public Double getPercentualRealizado() {
        return percentualRealizado;
    }

    public void setPercentualRealizado(Double percentualRealizado) {
        this.percentualRealizado = percentualRealizado;
    }

    public Double getPercentualFaturado() {
        return percentualFaturado;
    }

    public void setPercentualFaturado(Double percentualFaturado) {
        this.percentualFaturado = percentualFaturado;
    }

    public Double getValorPotencialDoVendedor() {
        return valorPotencialDoVendedor;
    }

    public void setValorPotencialDoVendedor(Double valorPotencialDoVendedor) {
        this.valorPotencialDoVendedor = valorPotencialDoVendedor;
    }

    public Double getValorRealizado() {
        return valorRealizado;
    }

    public void setValorRealizado(Double valorRealizado) {
        this.valorRealizado = valorRealizado;
    }

    public Double getValorFaturado() {
        return valorFaturado;
    }

    public void setValorFaturado(Double valorFaturado) {
        this.valorFaturado = valorFaturado;
    }

    public Date getDataDosDados() {
        return dataDosDados;
    }

    public void setDataDosDados(Date dataDosDados) {
        this.dataDosDados = dataDosDados;
    }

    public int getCadCftvId() {
        return cadCftvId;
    }

    public void setCadCftvId(int cadCftvId) {
        this.cadCftvId = cadCftvId;
    }

    public int getNumeroDeClientesComFaturamento() {
        return numeroDeClientesComFaturamento;
    }

    public void setNumeroDeClientesComFaturamento(int numeroDeClientesComFaturamento) {
        this.numeroDeClientesComFaturamento = numeroDeClientesComFaturamento;
    }

    public Double getPercentualDeClientesComFaturamento() {
        return percentualDeClientesComFaturamento;
    }

    public void setPercentualDeClientesComFaturamento(Double percentualDeClientesComFaturamento) {
        this.percentualDeClientesComFaturamento = percentualDeClientesComFaturamento;
    }
}
