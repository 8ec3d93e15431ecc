/*
 * Holds one ALMOXARIFADO_PRODUTO row: storeroom, product and location ids, text location and
 * reference, and a current balance, each tied to its column by annotation.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "ALMOXARIFADO_PRODUTO")
public class AlmoxarifadoProduto {

	/**
	 * Carries no column annotation, unlike every other field here, so it is not paired with any
	 * ALMOXARIFADO_PRODUTO column name.
	 */
	private int idControle;
	@NomeColuna(nomeColuna = "ALMOXARIFADOID")
	private int almoxarifadoId;
	@NomeColuna(nomeColuna = "LOCAL_ALMOXARIFADO_PRODUTO")
	private String localAlmoxarifadoProduto;
	/**
	 * Both a numeric location id and the text location above are kept; the setters change each on
	 * its own and do not keep them in step.
	 */
	@NomeColuna(nomeColuna = "LOCALIZACAOPRODUTOID")
	private int localizacaoProdutoId;
	@NomeColuna(nomeColuna = "PRODUTOID")
	private int produtoId;
	@NomeColuna(nomeColuna = "REF_ALMOXARIFADO_PRODUTO")
	private String refAlmoxarifadoProduto;
	/**
	 * Boxed Double, so the balance reads null until set; unboxing that null into a double throws
	 * NullPointerException.
	 */
	@NomeColuna(nomeColuna = "SALDOATU_ALMOXARIFADO_PRODUTO")
	private Double saldoAtuAlmoxarifadoProduto;

	public int getIdControle() {
		return idControle;
	}

	public void setIdControle(int idControle) {
		this.idControle = idControle;
	}

	public int getAlmoxarifadoId() {
		return almoxarifadoId;
	}

	public void setAlmoxarifadoId(int almoxarifadoId) {
		this.almoxarifadoId = almoxarifadoId;
	}

	public String getLocalAlmoxarifadoProduto() {
		return localAlmoxarifadoProduto;
	}

	public void setLocalAlmoxarifadoProduto(String localAlmoxarifadoProduto) {
		this.localAlmoxarifadoProduto = localAlmoxarifadoProduto;
	}

	public int getLocalizacaoProdutoId() {
		return localizacaoProdutoId;
	}

	public void setLocalizacaoProdutoId(int localizacaoProdutoId) {
		this.localizacaoProdutoId = localizacaoProdutoId;
	}

	public int getProdutoId() {
		return produtoId;
	}

	public void setProdutoId(int produtoId) {
		this.produtoId = produtoId;
	}

	public String getRefAlmoxarifadoProduto() {
		return refAlmoxarifadoProduto;
	}

	public void setRefAlmoxarifadoProduto(String refAlmoxarifadoProduto) {
		this.refAlmoxarifadoProduto = refAlmoxarifadoProduto;
	}

	public Double getSaldoAtuAlmoxarifadoProduto() {
		return saldoAtuAlmoxarifadoProduto;
	}

	public void setSaldoAtuAlmoxarifadoProduto(Double saldoAtuAlmoxarifadoProduto) {
		this.saldoAtuAlmoxarifadoProduto = saldoAtuAlmoxarifadoProduto;
	}
}
