/*
 * Holds one UFICMS rule row: the state code, the branch, company and ICMS rule it applies to, a
 * set of PC_ columns held as Double, and several tax-situation codes. Every mapped field is tied
 * to its column by @NomeColuna. The accessors store and return values unchanged with no range
 * checks, so any number, negative included, is kept as given. Values that may be absent use boxed
 * types, while ids use int.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps UFICMS: ICMS rates and rules per destination state (UF), branch and ICMS rule.
 */
@NomeTabela(nomeTabela = "UFICMS")
public class UfIcms {

    /**
     * Row id; an int, so it reads 0 until set.
     */
    @NomeColuna(nomeColuna = "UFICMSID")
    private int ufIcmsId;

    /**
     * State code as text, under the same column name UF_UFICMS that TabelaPrecoImpostos.ufUficms
     * maps.
     */
    @NomeColuna(nomeColuna = "UF_UFICMS")
    private String ufIcms;

    /**
     * pcRedDif2, pcRedDif and pcRedDifCons are three distinct Double columns with separate
     * accessors; setting one never changes the others.
     */
    @NomeColuna(nomeColuna = "PC_REDDIF2_UFICMS")
    private Double pcRedDif2;

    @NomeColuna(nomeColuna = "PC_REDDIF_UFICMS")
    private Double pcRedDif;

    @NomeColuna(nomeColuna = "PC_REDDIFCONS_UFICMS")
    private Double pcRedDifCons;

    @NomeColuna(nomeColuna = "PC_INDICESUBST_UFICMS")
    private Double pcIndiceSubst;

    /**
     * A null here means the column had no value, not zero; unboxing it in arithmetic, e.g. base *
     * getPcIcms(), throws NullPointerException.
     */
    @NomeColuna(nomeColuna = "PC_ICMS_UFICMS")
    private Double pcIcms;

    @NomeColuna(nomeColuna = "PC_ALIQSUBST_UFICMS")
    private Double pcAliqSubst;

    /**
     * Text column, so the code keeps any leading zeros or letters it carries.
     */
    @NomeColuna(nomeColuna = "COD_UFFAV_UFICMS")
    private String codUfFav;

    /**
     * COD_RECEITA_UFICMS and COD_CSOSN may be NULL, hence Integer.
     */
    @NomeColuna(nomeColuna = "COD_RECEITA_UFICMS")
    private Integer codReceita;

    /**
     * Kept as a String; no format check is applied when it is set.
     */
    @NomeColuna(nomeColuna = "INSCICMUFCEDENTE_UFICMS")
    private String inscIcmUfCedente;

    /**
     * filialId, empresaId and regraIcmsId are ints, so a row loaded without them holds 0, which
     * cannot be told apart from an id of 0.
     */
    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;

    @NomeColuna(nomeColuna = "PC_IVA_COMPRA")
    private Double pcIvaCompra;

    @NomeColuna(nomeColuna = "PC_ICMS_DIF_PRECO_PTEO_PREAL")
    private Double pcIcmsDifPrecoPteoPReal;

    @NomeColuna(nomeColuna = "PC_REDUCAO_BASE_ICMS")
    private Double pcReducaoBaseIcms;

    /**
     * The SITUACAOTRIBUTARIAID columns are Strings, unlike the int ids, so their values compare as
     * text: "010" and "10" are not equal.
     */
    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAID")
    private String situacaoTributariaId;

    /**
     * Variant of the situation code for SUFRAMA, stored in its own column and left null unless
     * set.
     */
    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAID_SUFRAMA")
    private String situacaoTributariaSuframa;

    /**
     * Flag held as text; "SIM".equals(getBoAceitaCredIcms()) returns false for null instead of
     * throwing.
     */
    @NomeColuna(nomeColuna = "BO_ACEITA_CRED_ICMS")
    private String boAceitaCredIcms;

    @NomeColuna(nomeColuna = "PC_ICMS_CONS_FINAL_UFICMS")
    private Double pcIcmsConsFinal;

    @NomeColuna(nomeColuna = "REGRAICMSID")
    private int regraIcmsId;

    /**
     * Integer for the same reason as codReceita; compare two values with equals, since == matches
     * Integer objects by reference and is only guaranteed for values from -128 to 127.
     */
    @NomeColuna(nomeColuna = "COD_CSOSN")
    private Integer codCSOSN;

    @NomeColuna(nomeColuna = "PC_REDUCAO_BASE_ICMS_CONSFINAL")
    private Double pcReducaoBaseIcmsConsFinal;

    /**
     * situacaoTributariaIdConsFinal and pcReducaoBaseIcmsConsFinal are read through their own
     * getters, independent of situacaoTributariaId and pcReducaoBaseIcms.
     */
    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAID_CONSFINAL")
    private String situacaoTributariaIdConsFinal;

    /**
     * The _SIMPLES and SUBSTTRIB columns are separate fields from pcIndiceSubst and
     * pcReducaoBaseIcms; the class does not fall back from one to the other when one is null.
     */
    @NomeColuna(nomeColuna = "PC_INDICESUBST_UFICMS_SIMPLES")
    private Double pcIndiceSubstUfIcmsSimples;

    @NomeColuna(nomeColuna = "PC_REDUCAO_BASE_ICMS_SUBSTTRIB")
    private Double pcReducaoBaseIcmsSubstTrib;

    @NomeColuna(nomeColuna = "PC_RED_BASE_SUBSTTRIB_SIMPLES")
    private Double pcRedBaseSubstTribSimples;

    @NomeColuna(nomeColuna = "PC_ICMS_PROPRIO_DEDUCAO_ST")
    private Double pcIcmsProprioDeducaoSt;

    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAID_CONTRIBIN")
    private String situacaoTributariaIdContribIn;

    /**
     * Double values such as 0.07 are held in binary, so results built from these fields, e.g. 100
     * * 0.07, can come out as 7.000000000000001; rounding is left to the caller.
     */
    @NomeColuna(nomeColuna = "PC_DIFICMS_ST_CONSF")
    private Double pcDifIcmsStConsF;

    public int getUfIcmsId() {
        return ufIcmsId;
    }

    public void setUfIcmsId(int ufIcmsId) {
        this.ufIcmsId = ufIcmsId;
    }

    public void setUfIcms(String ufIcms) {
        this.ufIcms = ufIcms;
    }

    public Double getPcRedDif2() {
        return pcRedDif2;
    }

    public void setPcRedDif2(Double pcRedDif2) {
        this.pcRedDif2 = pcRedDif2;
    }

    public Double getPcRedDif() {
        return pcRedDif;
    }

    public void setPcRedDif(Double pcRedDif) {
        this.pcRedDif = pcRedDif;
    }

    public Double getPcRedDifCons() {
        return pcRedDifCons;
    }

    public void setPcRedDifCons(Double pcRedDifCons) {
        this.pcRedDifCons = pcRedDifCons;
    }

    public Double getPcIndiceSubst() {
        return pcIndiceSubst;
    }

    public void setPcIndiceSubst(Double pcIndiceSubst) {
        this.pcIndiceSubst = pcIndiceSubst;
    }

    public Double getPcIcms() {
        return pcIcms;
    }

    public void setPcIcms(Double pcIcms) {
        this.pcIcms = pcIcms;
    }

    public Double getPcAliqSubst() {
        return pcAliqSubst;
    }

    public void setPcAliqSubst(Double pcAliqSubst) {
        this.pcAliqSubst = pcAliqSubst;
    }

    public void setCodUfFav(String codUfFav) {
        this.codUfFav = codUfFav;
    }

    public void setCodReceita(Integer codReceita) {
        this.codReceita = codReceita;
    }

    public void setInscIcmUfCedente(String inscIcmUfCedente) {
        this.inscIcmUfCedente = inscIcmUfCedente;
    }

    public void setFilialId(int filialId) {
        this.filialId = filialId;
    }

    public void setEmpresaId(int empresaId) {
        this.empresaId = empresaId;
    }

    public void setPcIvaCompra(Double pcIvaCompra) {
        this.pcIvaCompra = pcIvaCompra;
    }

    public Double getPcIcmsDifPrecoPteoPReal() {
        return pcIcmsDifPrecoPteoPReal;
    }

    public void setPcIcmsDifPrecoPteoPReal(Double pcIcmsDifPrecoPteoPReal) {
        this.pcIcmsDifPrecoPteoPReal = pcIcmsDifPrecoPteoPReal;
    }

    public Double getPcReducaoBaseIcms() {
        return pcReducaoBaseIcms;
    }

    public void setPcReducaoBaseIcms(Double pcReducaoBaseIcms) {
        this.pcReducaoBaseIcms = pcReducaoBaseIcms;
    }

    public String getSituacaoTributariaId() {
        return situacaoTributariaId;
    }

    public void setSituacaoTributariaId(String situacaoTributariaId) {
        this.situacaoTributariaId = situacaoTributariaId;
    }

    public String getSituacaoTributariaSuframa() {
        return situacaoTributariaSuframa;
    }

    public void setSituacaoTributariaSuframa(String situacaoTributariaSuframa) {
        this.situacaoTributariaSuframa = situacaoTributariaSuframa;
    }

    public String getBoAceitaCredIcms() {
        return boAceitaCredIcms;
    }

    public void setBoAceitaCredIcms(String boAceitaCredIcms) {
        this.boAceitaCredIcms = boAceitaCredIcms;
    }

    public Double getPcIcmsConsFinal() {
        return pcIcmsConsFinal;
    }

    public void setPcIcmsConsFinal(Double pcIcmsConsFinal) {
        this.pcIcmsConsFinal = pcIcmsConsFinal;
    }

    public void setRegraIcmsId(int regraIcmsId) {
        this.regraIcmsId = regraIcmsId;
    }

    public void setCodCSOSN(Integer codCSOSN) {
        this.codCSOSN = codCSOSN;
    }

    public Double getPcReducaoBaseIcmsConsFinal() {
        return pcReducaoBaseIcmsConsFinal;
    }

    public void setPcReducaoBaseIcmsConsFinal(Double pcReducaoBaseIcmsConsFinal) {
        this.pcReducaoBaseIcmsConsFinal = pcReducaoBaseIcmsConsFinal;
    }

    public String getSituacaoTributariaIdConsFinal() {
        return situacaoTributariaIdConsFinal;
    }

    public void setSituacaoTributariaIdConsFinal(String situacaoTributariaIdConsFinal) {
        this.situacaoTributariaIdConsFinal = situacaoTributariaIdConsFinal;
    }

    public Double getPcIndiceSubstUfIcmsSimples() {
        return pcIndiceSubstUfIcmsSimples;
    }

    public void setPcIndiceSubstUfIcmsSimples(Double pcIndiceSubstUfIcmsSimples) {
        this.pcIndiceSubstUfIcmsSimples = pcIndiceSubstUfIcmsSimples;
    }

    public Double getPcReducaoBaseIcmsSubstTrib() {
        return pcReducaoBaseIcmsSubstTrib;
    }

    public void setPcReducaoBaseIcmsSubstTrib(Double pcReducaoBaseIcmsSubstTrib) {
        this.pcReducaoBaseIcmsSubstTrib = pcReducaoBaseIcmsSubstTrib;
    }

    public Double getPcRedBaseSubstTribSimples() {
        return pcRedBaseSubstTribSimples;
    }

    public void setPcRedBaseSubstTribSimples(Double pcRedBaseSubstTribSimples) {
        this.pcRedBaseSubstTribSimples = pcRedBaseSubstTribSimples;
    }

    public Double getPcIcmsProprioDeducaoSt() {
        return pcIcmsProprioDeducaoSt;
    }

    public void setPcIcmsProprioDeducaoSt(Double pcIcmsProprioDeducaoSt) {
        this.pcIcmsProprioDeducaoSt = pcIcmsProprioDeducaoSt;
    }

    public String getSituacaoTributariaIdContribIn() {
        return situacaoTributariaIdContribIn;
    }

    public void setSituacaoTributariaIdContribIn(String situacaoTributariaIdContribIn) {
        this.situacaoTributariaIdContribIn = situacaoTributariaIdContribIn;
    }

    public Double getPcDifIcmsStConsF() {
        return pcDifIcmsStConsF;
    }

    public void setPcDifIcmsStConsF(Double pcDifIcmsStConsF) {
        this.pcDifIcmsStConsF = pcDifIcmsStConsF;
    }
}
