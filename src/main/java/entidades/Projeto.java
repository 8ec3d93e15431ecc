/*
 * Holds one row of the table PROJETO_IMP named in the class annotation, with each field tied to
 * its column by its own annotation. There is only the implicit no-argument constructor, so int
 * fields start at 0, the float at 0.0, and text and date fields at null until they are set.
 * Getters and setters pass values straight through, with no checks or conversion.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

@NomeTabela(nomeTabela = "PROJETO_IMP")
public class Projeto {

    /**
     * Held as a String, as is boGerouCase, and this class does not interpret its contents.
     */
    @NomeColuna(nomeColuna = "BO_ESPECIFICO_DESTE_CLIENTE")
    private String boEspecificoDesteCliente;

    @NomeColuna(nomeColuna = "BO_GEROU_CASE")
    private String boGerouCase;

    @NomeColuna(nomeColuna = "CADCFTVID")
    private int cadcftvid;

    @NomeColuna(nomeColuna = "DS_PROJETOIMP")
    private String descProjetoImp;

    /**
     * The four Date fields hold java.util.Date objects, which are mutable. The getters and setters
     * store and return the same reference, so changing a returned Date also changes this project.
     */
    @NomeColuna(nomeColuna = "DT_CONCLUSAO")
    private Date dtConclusao;

    @NomeColuna(nomeColuna = "DT_FATURAMENTO")
    private Date dtFaturamento;

    @NomeColuna(nomeColuna = "DT_INICIO")
    private Date dtInicio;

    @NomeColuna(nomeColuna = "DT_PREVISAO_FIM")
    private Date dtPrevisaoFim;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;

    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "OBS_PROJETOIMP")
    private String obsProjetoImp;

    @NomeColuna(nomeColuna = "PROJETOIMPID")
    private int projetoImpId;

    /**
     * A float keeps about seven significant decimal digits and cannot hold most decimal fractions
     * exactly: 7.5 is stored exactly, while 0.1 is stored as roughly 0.100000001.
     */
    @NomeColuna(nomeColuna = "QT_HORAS_CONTRATADAS")
    private float qtHorasContratadas;

    @NomeColuna(nomeColuna = "STATUS_PROJETOIMP")
    private String statusProjetoImp;

    @NomeColuna(nomeColuna = "TIPOPROJETOID")
    private int tipoProjetoId;

    @NomeColuna(nomeColuna = "USUARIOID")
    private int usuarioId;

    /**
     * The row key, an int, so a project whose key was never set reads as 0.
     */
    public int getProjetoImpId() { return projetoImpId; }

    public void setProjetoImpId(int projetoImpId) { this.projetoImpId = projetoImpId; }

    public String getDescProjetoImp() {
        return descProjetoImp;
    }

    public void setDescProjetoImp(String descProjetoImp) {
        this.descProjetoImp = descProjetoImp;
    }

    public float getQtHorasContratadas() {
        return qtHorasContratadas;
    }

    public void setQtHorasContratadas(float qtHorasContratadas) {
        this.qtHorasContratadas = qtHorasContratadas;
    }

    /**
     * Returns the stored Date itself, so the shared-reference note on dtConclusao applies here
     * too.
     */
    public Date getDtInicio() {
        return dtInicio;
    }

    public void setDtInicio(Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public Date getDtPrevisaoFim() {
        return dtPrevisaoFim;
    }

    public void setDtPrevisaoFim(Date dtPrevisaoFim) {
        this.dtPrevisaoFim = dtPrevisaoFim;
    }

    public String getStatusProjetoImp() {
        return statusProjetoImp;
    }

    public void setStatusProjetoImp(String statusProjetoImp) {
        this.statusProjetoImp = statusProjetoImp;
    }

    public Date getDtConclusao() {
        return dtConclusao;
    }

    public void setDtConclusao(Date dtConclusao) {
        this.dtConclusao = dtConclusao;
    }

    public String getObsProjetoImp() {
        return obsProjetoImp;
    }

    public void setObsProjetoImp(String obsProjetoImp) {
        this.obsProjetoImp = obsProjetoImp;
    }

    public int getTipoProjetoId() {
        return tipoProjetoId;
    }

    public void setTipoProjetoId(int tipoProjetoId) {
        this.tipoProjetoId = tipoProjetoId;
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

    /**
     * The accessor names follow the field name cadcftvid exactly as written.
     */
    public int getCadcftvid() { return cadcftvid; }

    public void setCadcftvid(int cadcftvid) { this.cadcftvid = cadcftvid; }

    public String getBoEspecificoDesteCliente() {
        return boEspecificoDesteCliente;
    }

    public void setBoEspecificoDesteCliente(String boEspecificoDesteCliente) {
        this.boEspecificoDesteCliente = boEspecificoDesteCliente;
    }

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getBoGerouCase() {
        return boGerouCase;
    }

    public void setBoGerouCase(String boGerouCase) {
        this.boGerouCase = boGerouCase;
    }

    public Date getDtFaturamento() {
        return dtFaturamento;
    }

    public void setDtFaturamento(Date dtFaturamento) {
        this.dtFaturamento = dtFaturamento;
    }
}
