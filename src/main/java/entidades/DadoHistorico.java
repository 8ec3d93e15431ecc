/*
 * Holds one DADO_HISTORICO row keyed by cadCftvId and produtoId: a last-sale Date and amount, a
 * quantity currently in orders, a purchase multiple, six month-numbered pairs of largest value and
 * quantity, and two averages. Next to the ids it keeps a CadCftvCliente and a Produto object that
 * no annotation names. Each accessor only reads or writes its field; nothing here derives the
 * averages from the monthly figures or ties the objects to the ids.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

@NomeTabela(nomeTabela = "DADO_HISTORICO")
public class DadoHistorico {

	@NomeColuna(nomeColuna = "CADCFTVID")
	private int cadCftvId;

	@NomeColuna(nomeColuna = "PRODUTOID")
	private int produtoId;

	/**
	 * java.util.Date is mutable and both accessors pass the same reference through, so changing
	 * the returned Date changes this object's value too.
	 */
	@NomeColuna(nomeColuna = "DATA_ULTIMA_VENDA")
	private Date dataUltimaVenda;

	/**
	 * Every measure from here on is a Double, not double: each one is null until set, and unboxing
	 * a null one into a primitive throws NullPointerException.
	 */
	@NomeColuna(nomeColuna = "QTDE_ATUAL_EM_PEDIDOS")
	private Double qtdeAtualEmPedidos;

	@NomeColuna(nomeColuna = "VALOR_ULTIMA_VENDA")
	private Double valorUltimaVenda;

	@NomeColuna(nomeColuna = "QT_MULTIPLO_PRODUTO_QTDCOMPRA")
	private Double qtMultiploProdutoQtdCompra;

	/**
	 * Months run from mes1 to mes6, each with one MAIOR_VALOR and one QUANTIDADE column, twelve
	 * fields in all with their own getter and setter; no method here walks them as a group.
	 */
	@NomeColuna(nomeColuna = "MES1_MAIOR_VALOR")
	private Double mes1MaiorValor;

	@NomeColuna(nomeColuna = "MES1_QUANTIDADE")
	private Double mes1Quantidade;

	@NomeColuna(nomeColuna = "MES2_MAIOR_VALOR")
	private Double mes2MaiorValor;

	@NomeColuna(nomeColuna = "MES2_QUANTIDADE")
	private Double mes2Quantidade;

	@NomeColuna(nomeColuna = "MES3_MAIOR_VALOR")
	private Double mes3MaiorValor;

	@NomeColuna(nomeColuna = "MES3_QUANTIDADE")
	private Double mes3Quantidade;

	@NomeColuna(nomeColuna = "MES4_MAIOR_VALOR")
	private Double mes4MaiorValor;

	@NomeColuna(nomeColuna = "MES4_QUANTIDADE")
	private Double mes4Quantidade;

	@NomeColuna(nomeColuna = "MES5_MAIOR_VALOR")
	private Double mes5MaiorValor;

	@NomeColuna(nomeColuna = "MES5_QUANTIDADE")
	private Double mes5Quantidade;

	@NomeColuna(nomeColuna = "MES6_MAIOR_VALOR")
	private Double mes6MaiorValor;

	@NomeColuna(nomeColuna = "MES6_QUANTIDADE")
	private Double mes6Quantidade;

	/**
	 * Stored as given, not computed: monthly quantities of 2, 4 and 6 do not make this field 4
	 * unless a caller sets it to 4.
	 */
	@NomeColuna(nomeColuna = "QTDE_MEDIA_VENDA")
	private Double qtdeMediaVenda;

	@NomeColuna(nomeColuna = "VALOR_MEDIA_VENDA")
	private Double valorMediaVenda;

	/**
	 * Both related objects start as fresh empty instances, so getCliente and getProduto return
	 * non-null until a setter passes null; setting cadCftvId or produtoId does not update them.
	 */
	private CadCftvCliente cliente = new CadCftvCliente();

	private Produto produto = new Produto();

	public int getCadCftvId() {
		return cadCftvId;
	}

	public void setCadCftvId(int cadCftvId) {
		this.cadCftvId = cadCftvId;
	}

	public int getProdutoId() {
		return produtoId;
	}

	public void setProdutoId(int produtoId) {
		this.produtoId = produtoId;
	}

	public Date getDataUltimaVenda() {
		return dataUltimaVenda;
	}

	public void setDataUltimaVenda(Date dataUltimaVenda) {
		this.dataUltimaVenda = dataUltimaVenda;
	}

	public Double getQtdeAtualEmPedidos() {
		return qtdeAtualEmPedidos;
	}

	public void setQtdeAtualEmPedidos(Double qtdeAtualEmPedidos) {
		this.qtdeAtualEmPedidos = qtdeAtualEmPedidos;
	}

	public Double getValorUltimaVenda() {
		return valorUltimaVenda;
	}

	public void setValorUltimaVenda(Double valorUltimaVenda) {
		this.valorUltimaVenda = valorUltimaVenda;
	}

	public CadCftvCliente getCliente() {
		return cliente;
	}

	/**
	 * Replaces the whole CadCftvCliente reference; the old instance is dropped and cadCftvId keeps
	 * its previous value.
	 */
	public void setCliente(CadCftvCliente cliente) {
		this.cliente = cliente;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public Double getQtMultiploProdutoQtdCompra() {
		return qtMultiploProdutoQtdCompra;
	}

	public void setQtMultiploProdutoQtdCompra(Double qtMultiploProdutoQtdCompra) {
		this.qtMultiploProdutoQtdCompra = qtMultiploProdutoQtdCompra;
	}

	public Double getMes1Quantidade() {
		return mes1Quantidade;
	}

	public void setMes1Quantidade(Double mes1Quantidade) {
		this.mes1Quantidade = mes1Quantidade;
	}

	public Double getMes1MaiorValor() {
		return mes1MaiorValor;
	}

	public void setMes1MaiorValor(Double mes1MaiorValor) {
		this.mes1MaiorValor = mes1MaiorValor;
	}

	public Double getMes2MaiorValor() {
		return mes2MaiorValor;
	}

	public void setMes2MaiorValor(Double mes2MaiorValor) {
		this.mes2MaiorValor = mes2MaiorValor;
	}

	public Double getMes2Quantidade() {
		return mes2Quantidade;
	}

	public void setMes2Quantidade(Double mes2Quantidade) {
		this.mes2Quantidade = mes2Quantidade;
	}

	public Double getMes3MaiorValor() {
		return mes3MaiorValor;
	}

	public void setMes3MaiorValor(Double mes3MaiorValor) {
		this.mes3MaiorValor = mes3MaiorValor;
	}

	public Double getMes3Quantidade() {
		return mes3Quantidade;
	}

	public void setMes3Quantidade(Double mes3Quantidade) {
		this.mes3Quantidade = mes3Quantidade;
	}

	public Double getMes4MaiorValor() {
		return mes4MaiorValor;
	}

	public void setMes4MaiorValor(Double mes4MaiorValor) {
		this.mes4MaiorValor = mes4MaiorValor;
	}

	public Double getMes4Quantidade() {
		return mes4Quantidade;
	}

	public void setMes4Quantidade(Double mes4Quantidade) {
		this.mes4Quantidade = mes4Quantidade;
	}

	public Double getMes5MaiorValor() {
		return mes5MaiorValor;
	}

	public void setMes5MaiorValor(Double mes5MaiorValor) {
		this.mes5MaiorValor = mes5MaiorValor;
	}

	public Double getMes5Quantidade() {
		return mes5Quantidade;
	}

	public void setMes5Quantidade(Double mes5Quantidade) {
		this.mes5Quantidade = mes5Quantidade;
	}

	public Double getMes6MaiorValor() {
		return mes6MaiorValor;
	}

	public void setMes6MaiorValor(Double mes6MaiorValor) {
		this.mes6MaiorValor = mes6MaiorValor;
	}

	public Double getMes6Quantidade() {
		return mes6Quantidade;
	}

	public void setMes6Quantidade(Double mes6Quantidade) {
		this.mes6Quantidade = mes6Quantidade;
	}

	public Double getQtdeMediaVenda() {
		return qtdeMediaVenda;
	}

	public void setQtdeMediaVenda(Double qtdeMediaVenda) {
		this.qtdeMediaVenda = qtdeMediaVenda;
	}

	/**
	 * Like qtdeMediaVenda, returned exactly as stored, null included.
	 */
	public Double getValorMediaVenda() {
		return valorMediaVenda;
	}

	public void setValorMediaVenda(Double valorMediaVenda) {
		this.valorMediaVenda = valorMediaVenda;
	}

}
