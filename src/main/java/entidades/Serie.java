/*
 * Holds one row of the table SERIENOTAFISCAL named in its annotation, through plain getters and
 * setters with no checks. It is Serializable. The text fields nome and nm come from two separate
 * columns.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

@NomeTabela(nomeTabela = "SERIENOTAFISCAL")
public class Serie implements Serializable {

    @NomeColuna(nomeColuna = "SERIENOTAFISCALID")
    private int id;

    /**
     * An Integer rather than an int, so it can be null, whereas id defaults to 0 when unset.
     */
    @NomeColuna(nomeColuna = "FILIALID")
    private Integer filial;

    @NomeColuna(nomeColuna = "DS_SERIENOTAFISCAL")
    private String nome;

    @NomeColuna(nomeColuna = "NM_SERIENOTAFISCAL")
    private String nm;

    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAID_PADRAO")
    private String situacaoTributariaIdPadrao;

    public int getId() {
        return id;
    }

    public Integer getFilial() {
        return filial;
    }

    public String getNome() {
        return nome;
    }

    public String getNm() {
        return nm;
    }

    public String getSituacaoTributariaIdPadrao() {
        return situacaoTributariaIdPadrao;
    }

    public void setSituacaoTributariaIdPadrao(String situacaoTributariaIdPadrao) {
        this.situacaoTributariaIdPadrao = situacaoTributariaIdPadrao;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFilial(Integer filial) {
        this.filial = filial;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }
}
