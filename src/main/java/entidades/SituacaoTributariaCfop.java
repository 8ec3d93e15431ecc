/*
 * Holds one row of SITUACAOTRIBUTARIA_CFOP as a plain bean: the class annotation names the table,
 * and each field annotation names its column. Callers read and write the values only through the
 * getter and setter pairs. Nothing here validates, links or derives values, and every setter
 * stores its argument unchanged. Unlike the other entity classes in this package that declare it,
 * this one does not implement Serializable.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "SITUACAOTRIBUTARIA_CFOP")
public class SituacaoTributariaCfop
{
    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;
    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;
    /**
     * The blank line below does not detach the annotation, so it still applies to
     * situacaoTributariaId, which unlike the other keys here is a String and stays null until set.
     */
    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAID")
    
    private String situacaoTributariaId;
    /**
     * The four CFOP fields for inside and outside the UF, plain and industria, are primitive int,
     * so they read 0 until set and can never hold null.
     */
    @NomeColuna(nomeColuna = "CFOPID_FORA_UF")

    private int cfopIdForaUf;
    @NomeColuna(nomeColuna = "CFOPID_NA_UF")

    private int cfopIdNaUf;
    @NomeColuna(nomeColuna = "CFOPID_INDUSTRIA_NA_UF")

    private int cfopIdIndustriaNaUf;
    @NomeColuna(nomeColuna = "CFOPID_INDUSTRIA_FORA_UF")

    private int cfopIdIndustriaForaUf;    
    /**
     * These two are Integer, so unlike the other CFOP fields they can be null. The field names say
     * Dentro and Fora while the columns say NA_UF and FORA_UF, so only the annotation ties each
     * field to its column.
     */
    @NomeColuna(nomeColuna = "CFOPID_COMBUSTIVEL_NA_UF")

    private Integer cfopCombustivelDentro;
    @NomeColuna(nomeColuna = "CFOPID_COMBUSTIVEL_FORA_UF")

    private Integer cfopCombustivelFora;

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

    public String getSituacaoTributariaId() {
        return situacaoTributariaId;
    }

    public void setSituacaoTributariaId(String situacaoTributariaId) {
        this.situacaoTributariaId = situacaoTributariaId;
    }

    public int getCfopIdForaUf() {
        return cfopIdForaUf;
    }

    public void setCfopIdForaUf(int cfopIdForaUf) {
        this.cfopIdForaUf = cfopIdForaUf;
    }

    public int getCfopIdNaUf() {
        return cfopIdNaUf;
    }

    public void setCfopIdNaUf(int cfopIdNaUf) {
        this.cfopIdNaUf = cfopIdNaUf;
    }

    public int getCfopIdIndustriaNaUf() {
        return cfopIdIndustriaNaUf;
    }

    public void setCfopIdIndustriaNaUf(int cfopIdIndustriaNaUf) {
        this.cfopIdIndustriaNaUf = cfopIdIndustriaNaUf;
    }

    public int getCfopIdIndustriaForaUf() {
        return cfopIdIndustriaForaUf;
    }

    public void setCfopIdIndustriaForaUf(int cfopIdIndustriaForaUf) {
        this.cfopIdIndustriaForaUf = cfopIdIndustriaForaUf;
    }

    /**
     * May return null, and unboxing that result into an int throws NullPointerException.
     */
    public Integer getCfopCombustivelDentro() {
        return cfopCombustivelDentro;
    }

    public void setCfopCombustivelDentro(Integer cfopCombustivelDentro) {
        this.cfopCombustivelDentro = cfopCombustivelDentro;
    }

    public Integer getCfopCombustivelFora() {
        return cfopCombustivelFora;
    }

    public void setCfopCombustivelFora(Integer cfopCombustivelFora) {
        this.cfopCombustivelFora = cfopCombustivelFora;
    }
    
}
