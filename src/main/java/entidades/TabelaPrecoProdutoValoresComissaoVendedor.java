package entidades;

/**
 * Local only: one discount step of the current price table for a product, with the commission
 * variation it gives and the resulting unit price. Not stored.
 */
public class TabelaPrecoProdutoValoresComissaoVendedor {

    private Double percentualDesconto;
    private Double varComissao;
    private Double valorUnidade;

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
    }

    public Double getVarComissao() {
        return varComissao;
    }

    public void setVarComissao(Double varComissao) {
        this.varComissao = varComissao;
    }

    public Double getValorUnidade() {
        return valorUnidade;
    }

    public void setValorUnidade(Double valorUnidade) {
        this.valorUnidade = valorUnidade;
    }
}
