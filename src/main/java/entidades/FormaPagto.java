/*
 * Holds one row of the FORMAPAGTO table, carrying the EMPRESAID and FILIALID columns also found in
 * Filial, its own FORMAPAGTOID, a name and two rates. The accessors store and return values as
 * given, and nothing here computes anything from the rates.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

@NomeTabela(nomeTabela = "FORMAPAGTO")
public class FormaPagto implements Serializable {

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;

    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "FORMAPAGTOID")
    private int formaPagtoId;

    @NomeColuna(nomeColuna = "NOME_FORMAPAGTO")
    private String nomeFormaPagto;

    /**
     * This is a boxed Double rather than a double, so an absent value stays null instead of
     * becoming 0.0. Unboxing it, as in double d = getPcJurosMesFormaPagto(), throws a
     * NullPointerException while it is unset; the same holds for pcDescFormaPagto.
     */
    @NomeColuna(nomeColuna = "PC_JUROSMES_FORMAPAGTO")
    private Double pcJurosMesFormaPagto;

    @NomeColuna(nomeColuna = "PC_DESC_FORMAPAGTO")
    private Double pcDescFormaPagto;

    public int getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(int empresaId) {
        this.empresaId = empresaId;
    }

    public int getFilialId() {
        return filialId;
    }

    public void setFilialId(int filialId) {
        this.filialId = filialId;
    }

    public int getFormaPagtoId() {
        return formaPagtoId;
    }

    public void setFormaPagtoId(int formaPagtoId) {
        this.formaPagtoId = formaPagtoId;
    }

    public String getNomeFormaPagto() {
        return nomeFormaPagto;
    }

    public void setNomeFormaPagto(String nomeFormaPagto) {
        this.nomeFormaPagto = nomeFormaPagto;
    }

    public Double getPcJurosMesFormaPagto() {
        return pcJurosMesFormaPagto;
    }

    public void setPcJurosMesFormaPagto(Double pcJurosMesFormaPagto) {
        this.pcJurosMesFormaPagto = pcJurosMesFormaPagto;
    }

    public Double getPcDescFormaPagto() {
        return pcDescFormaPagto;
    }

    public void setPcDescFormaPagto(Double pcDescFormaPagto) {
        this.pcDescFormaPagto = pcDescFormaPagto;
    }
}
