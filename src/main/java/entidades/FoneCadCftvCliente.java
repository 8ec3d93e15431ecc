/*
 * Holds one row of the FONECADCFTV table: its own id, a CADCFTVID value, and a type, description
 * and phone number kept as free text. Each field names its column through @NomeColuna, and the
 * accessors only copy values in and out.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

@NomeTabela(nomeTabela = "FONECADCFTV")
public class FoneCadCftvCliente implements Serializable {

    @NomeColuna(nomeColuna = "FONECADCFTVID")
    private int foneCadCftvId;

    /**
     * Uses the same CADCFTVID column name as GestaoDeVendas and HistCadcftv. As a primitive int it
     * reads 0 when never set.
     */
    @NomeColuna(nomeColuna = "CADCFTVID")
    private int cadCftvId;

    @NomeColuna(nomeColuna = "TIPO_FONECADCFTV")
    private String tipoFoneCadCftv;

    @NomeColuna(nomeColuna = "DESC_FONECADCFTV")
    private String descFoneCadCftv;

    @NomeColuna(nomeColuna = "FONE_FONECADCFTV")
    private String foneFoneCadCftv;

    public int getFoneCadCftvId() {
        return foneCadCftvId;
    }

    public void setFoneCadCftvId(int foneCadCftvId) {
        this.foneCadCftvId = foneCadCftvId;
    }

    public int getCadCftvId() {
        return cadCftvId;
    }

    public void setCadCftvId(int cadCftvId) {
        this.cadCftvId = cadCftvId;
    }

    public String getTipoFoneCadCftv() {
        return tipoFoneCadCftv;
    }

    public void setTipoFoneCadCftv(String tipoFoneCadCftv) {
        this.tipoFoneCadCftv = tipoFoneCadCftv;
    }

    public String getDescFoneCadCftv() {
        return descFoneCadCftv;
    }

    public void setDescFoneCadCftv(String descFoneCadCftv) {
        this.descFoneCadCftv = descFoneCadCftv;
    }

    public String getFoneFoneCadCftv() {
        return foneFoneCadCftv;
    }

    public void setFoneFoneCadCftv(String foneFoneCadCftv) {
        this.foneFoneCadCftv = foneFoneCadCftv;
    }
}
