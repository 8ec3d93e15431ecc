/*
 * Fields are matched to columns by NomeColuna. tipo is the only value with a getter; id and
 * paramVendasId can only be written.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps IMPOSTO_ESTADUAL: the tax regime (TIPO_REGIME) tied to a PARAMVENDAS row.
 */
@NomeTabela(nomeTabela = "IMPOSTO_ESTADUAL")
public class ImpostoEstadual {

    @NomeColuna(nomeColuna = "IMPOSTOESTADUALID")
    private int id;

    @NomeColuna(nomeColuna = "PARAMVENDASID")
    private int paramVendasId;

    /**
     * The field is named tipo but the column is TIPO_REGIME, so rename either one only together
     * with the annotation.
     */
    @NomeColuna(nomeColuna = "TIPO_REGIME")
    private String tipo;

    public void setId(int id) {
        this.id = id;
    }

    public void setParamVendasId(int paramVendasId) {
        this.paramVendasId = paramVendasId;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
