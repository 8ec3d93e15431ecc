/*
 * Overdue-title record linked to a client through cadCftvId, with document identifiers, due and
 * issue dates, and amounts. It is Serializable, so a whole title can be passed as one value and
 * its Date fields travel with it.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;
import java.util.Date;

/**
 * An overdue receivable of a client (table TITULO_EM_ATRASO).
 */
@NomeTabela(nomeTabela = "TITULO_EM_ATRASO")
public class TituloEmAtraso implements Serializable {

    /**
     * Integer so that a title sent without an id gets one from AUTOINCREMENT.
     */
    @NomeColuna(nomeColuna = "TITULO_EM_ATRASO_ID")
    private Integer tituloEmAtrasoId;

    @NomeColuna(nomeColuna = "CADCFTVID")
    private int cadCftvId;

    @NomeColuna(nomeColuna = "DOCUMENTO")
    private String documento;

    /**
     * nroDocumento and parcela are Strings, so values such as "0012" or "1/3" keep their exact
     * text, including leading zeros.
     */
    @NomeColuna(nomeColuna = "NRO_DOCUMENTO")
    private String nroDocumento;

    @NomeColuna(nomeColuna = "PARCELA")
    private String parcela;

    @NomeColuna(nomeColuna = "DT_VENCTO")
    private Date dtVencto;

    /**
     * vlTitulo and vlReceber are separate nullable Doubles; this class does not derive one from
     * the other.
     */
    @NomeColuna(nomeColuna = "VL_TITULO")
    private Double vlTitulo;

    @NomeColuna(nomeColuna = "VL_RECEBER")
    private Double vlReceber;

    @NomeColuna(nomeColuna = "DT_TITULO")
    private Date dtTitulo;

    public void setCadCftvId(int cadCftvId) {
        this.cadCftvId = cadCftvId;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getParcela() {
        return parcela;
    }

    public void setParcela(String parcela) {
        this.parcela = parcela;
    }

    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
     * this title's due date; getDtTitulo behaves the same way.
     */
    public Date getDtVencto() {
        return dtVencto;
    }

    public void setDtVencto(Date dtVencto) {
        this.dtVencto = dtVencto;
    }

    public Double getVlTitulo() {
        return vlTitulo;
    }

    public void setVlTitulo(Double vlTitulo) {
        this.vlTitulo = vlTitulo;
    }

    public void setVlReceber(Double vlReceber) {
        this.vlReceber = vlReceber;
    }

    public Date getDtTitulo() {
        return dtTitulo;
    }

    public void setDtTitulo(Date dtTitulo) {
        this.dtTitulo = dtTitulo;
    }
}
