/*
 * Holds one row of the GRUPOPRODUTO table plus a list of SubGrupoProduto objects. The list has no
 * column annotation, so it is filled separately from the column-tagged fields. toString shows only
 * the group name.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.ArrayList;
import java.util.List;

@NomeTabela(nomeTabela = "GRUPOPRODUTO")
public class GrupoProduto {

    @NomeColuna(nomeColuna ="GRUPOPRODUTOID")
    private int grupoProdutoId;

    @NomeColuna(nomeColuna = "NOME_GRUPOPRODUTO")
    private String nomeGrupoProduto;

    @NomeColuna(nomeColuna = "DESCRICAO_MOBILE")
    private String descricaoMobile;

    @NomeColuna(nomeColuna = "BO_EXIBIR_BUSCA_MOBILE")
    private String boExibirBuscaMobile;

   /**
    * Starts as an empty ArrayList, so getSubGrupoProdutos returns a list ready for add calls. It
    * becomes null only if null is passed to the setter.
    */
   private List<SubGrupoProduto> subGrupoProdutos = new ArrayList<>();

    public GrupoProduto(){

    }

    public int getGrupoProdutoId() {
        return grupoProdutoId;
    }

    public void setGrupoProdutoId(int grupoProdutoId) {
        this.grupoProdutoId = grupoProdutoId;
    }

    public String getNomeGrupoProduto() {
        return nomeGrupoProduto;
    }

    public void setNomeGrupoProduto(String nomeGrupoProduto) {
        this.nomeGrupoProduto = nomeGrupoProduto;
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

    public List<SubGrupoProduto> getSubGrupoProdutos() {
        return subGrupoProdutos;
    }

    /**
     * Replaces the list reference itself rather than merging into the old list. The caller's list
     * is kept, not copied, so later edits to it show here.
     */
    public void setSubGrupoProdutos(List<SubGrupoProduto> subGrupoProdutos) {
        this.subGrupoProdutos = subGrupoProdutos;
    }

    /**
     * Returns nomeGrupoProduto directly, so an unnamed group gives null rather than the text
     * "null".
     */
    @Override
    public String toString(){
        return nomeGrupoProduto;

    }
}
