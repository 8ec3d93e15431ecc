package entidades;

/**
 * Local only: one product's unit price in one price table, for the price-table list dialog. Not
 * stored.
 */
public class TabelaPrecoProdutoValores {

    private String nomeDaTabela;
    private Double valorDoProduto;

    public String getNomeDaTabela() {
        return nomeDaTabela;
    }

    public void setNomeDaTabela(String nomeDaTabela) {
        this.nomeDaTabela = nomeDaTabela;
    }

    public Double getValorDoProduto() {
        return valorDoProduto;
    }

    public void setValorDoProduto(Double valorDoProduto) {
        this.valorDoProduto = valorDoProduto;
    }
}
