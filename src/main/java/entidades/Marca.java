/*
 * Holds one row of the MARCA table with EMPRESAID, FILIALID and MARCAID as int fields plus a name,
 * each linked to its column by @NomeColuna. The empty constructor leaves the ids at 0 and the name
 * null until the setters run.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "MARCA")
public class Marca {

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;

    @NomeColuna(nomeColuna ="FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "MARCAID")
    private int marcaId;

    @NomeColuna(nomeColuna = "NOME_MARCA")
   private String nomeMarca;

    public Marca(){
    }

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

    public int getMarcaId() {
        return marcaId;
    }

    public void setMarcaId(int marcaId) {
        this.marcaId = marcaId;
    }

    public String getNomeMarca() {
        return nomeMarca;
    }

    public void setNomeMarca(String nomeMarca) {
        this.nomeMarca = nomeMarca;
    }
}
