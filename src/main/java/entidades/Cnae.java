package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

/**
 * Maps one row of CNAE. The field names (id, cod, descricao, aliquota) differ from the
 * column names, so the annotations carry the mapping.
 */
@NomeTabela(nomeTabela = "CNAE")
public class Cnae implements Serializable {

    @NomeColuna(nomeColuna = "CNAEID")
    private int id;

    @NomeColuna(nomeColuna = "CNAE_CODIGO")
    private int cod;

    @NomeColuna(nomeColuna = "CNAE_DESCRICAO")
    private String descricao;

    @NomeColuna(nomeColuna = "CNAE_ALIQUOTA")
    private Double aliquota;

    public void setId(int id) {
        this.id = id;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }
}
