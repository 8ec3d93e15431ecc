/*
 * Represents a SUBGRUPOPRODUTO row: a subgroup id, the id of the group it belongs to, a name, a
 * mobile description and the BO_EXIBIR_BUSCA_MOBILE value, each reached through a getter and
 * setter. Its toString returns the name alone, so anything that turns the object into text shows
 * only the name.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

// Anotação - informa o nome da tabela onde está mapeado a classe(entidade)
@NomeTabela(nomeTabela = "SUBGRUPOPRODUTO")
public class SubGrupoProduto implements Serializable
{

    /**
     * grupoProdutoId refers to the parent group only by number, and no group object is held here;
     * as a primitive int it reads 0 until set.
     */
    @NomeColuna(nomeColuna = "GRUPOPRODUTOID")
    private int grupoProdutoId;
    @NomeColuna(nomeColuna = "NOME_SUBGRUPOPRODUTO")
    private String nomeSubGrupoProduto;
    @NomeColuna(nomeColuna = "SUBGRUPOPRODUTOID")
    private int subGrupoProdutoId;
    @NomeColuna(nomeColuna = "DESCRICAO_MOBILE")
    private String descricaoMobile;
    @NomeColuna(nomeColuna = "BO_EXIBIR_BUSCA_MOBILE")
    private String boExibirBuscaMobile;

    public int getGrupoProdutoId() {
        return grupoProdutoId;
    }

    public void setGrupoProdutoId(int grupoProdutoId) {
        this.grupoProdutoId = grupoProdutoId;
    }

    public String getNomeSubGrupoProduto() {
        return nomeSubGrupoProduto;
    }

    public void setNomeSubGrupoProduto(String nomeSubGrupoProduto) {
        this.nomeSubGrupoProduto = nomeSubGrupoProduto;
    }

    public int getSubGrupoProdutoId() {
        return subGrupoProdutoId;
    }

    public void setSubGrupoProdutoId(int subGrupoProdutoId) {
        this.subGrupoProdutoId = subGrupoProdutoId;
    }
      
    /**
     * Returns the raw name field, so an instance whose name was never set yields null rather than
     * text.
     */
    @Override
    public String toString() {
        return nomeSubGrupoProduto;
    }

    public String getDescricaoMobile() {
        return descricaoMobile;
    }

    public void setDescricaoMobile(String descricaoMobile) {
        this.descricaoMobile = descricaoMobile;
    }

    public String getBoExibirBuscaMobile() {
        return boExibirBuscaMobile;
    }

    public void setBoExibirBuscaMobile(String boExibirBuscaMobile) {
        this.boExibirBuscaMobile = boExibirBuscaMobile;
    }
}
