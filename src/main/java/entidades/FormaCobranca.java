/*
 * Holds one row of the FORMACOBRANCA table: an int id and a name, each tied to its column by
 * @NomeColuna and read or written through plain accessors with no validation.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

@NomeTabela(nomeTabela = "FORMACOBRANCA")
public class FormaCobranca implements Serializable {

    @NomeColuna(nomeColuna = "FORMACOBRANCAID")
    private int formaCobrancaId;

    @NomeColuna(nomeColuna = "NOME_FORMACOBRANCA")
    private String nomeFormaCobranca;

    public int getFormaCobrancaId() {
        return formaCobrancaId;
    }

    public void setFormaCobrancaId(int formaCobrancaId) {
        this.formaCobrancaId = formaCobrancaId;
    }

    public String getNomeFormaCobranca() {
        return nomeFormaCobranca;
    }

    public void setNomeFormaCobranca(String nomeFormaCobranca) {
        this.nomeFormaCobranca = nomeFormaCobranca;
    }
}
