/*
 * Holds one row of the HIST_CADCFTV table: its own id, a CADCFTVID value, a description, a date
 * and a user name. Each is tied to its column by @NomeColuna and passed through plain accessors.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

@NomeTabela(nomeTabela = "HIST_CADCFTV")
public class HistCadcftv {

    @NomeColuna(nomeColuna = "HISTCADCFTVID")
    private int histCadcftvid;

    @NomeColuna(nomeColuna = "CADCFTVID")
    private int cadCftvId;

    @NomeColuna(nomeColuna = "DESC_CADCFTV")
    private String descCadcftv;

    @NomeColuna(nomeColuna = "DT_HIST_CADCFTV")
    private Date dtHistCadcftv;

    @NomeColuna(nomeColuna = "NOME_USUARIO")
    private String nomeUsuario;

    public int getHistCadcftvid() {
        return histCadcftvid;
    }

    public void setHistCadcftvid(int histCadcftvid) {
        this.histCadcftvid = histCadcftvid;
    }

    public int getCadCftvId() {
        return cadCftvId;
    }

    public void setCadCftvId(int cadCftvId) {
        this.cadCftvId = cadCftvId;
    }

    public String getDescCadcftv() {
        return descCadcftv;
    }

    public void setDescCadcftv(String descCadcftv) {
        this.descCadcftv = descCadcftv;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this record's
     * date as well.
     */
    public Date getDtHistCadcftv() {
        return dtHistCadcftv;
    }

    public void setDtHistCadcftv(Date dtHistCadcftv) {
        this.dtHistCadcftv = dtHistCadcftv;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }
}
