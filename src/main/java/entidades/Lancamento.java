/*
 * id and data have getters but no setters, so an entry built in code keeps a null id and the
 * moment it was built. Every field except selecionado carries a column annotation.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

/**
 * A cash-book entry of the local LANCAMENTO table (CaixaActivity). A new entry has a null id,
 * so the database assigns one, and is dated at creation.
 */
@NomeTabela(nomeTabela = "LANCAMENTO")
public class Lancamento {

    @NomeColuna(nomeColuna = "LANCAMENTOID")
    private Integer id;

    /**
     * Set when the object is built. With no setter, that instant stays unless the field is written
     * directly.
     */
    @NomeColuna(nomeColuna = "DT_LANCAMENTO")
    private Date data = new Date();

    @NomeColuna(nomeColuna = "DESCRICAO")
    private String descricao;

    @NomeColuna(nomeColuna = "TP_LANCAMENTO")
    private String tipo;

    /**
     * A Double, so the amount can be null; check it before unboxing.
     */
    @NomeColuna(nomeColuna = "VL_LANCAMENTO")
    private Double value;

    /**
     * Per-entry selection flag with no column annotation, unlike every other field.
     */
    private boolean selecionado;

    public Integer getId() {
        return id;
    }

    public Date getData() {
        return data;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }
}
