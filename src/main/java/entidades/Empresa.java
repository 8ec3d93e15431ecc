/*
 * Holds one EMPRESA row: an id, a name and sigla, a decimal-places count, a days count, a discount
 * type and a set of bo-prefixed String settings, seven of them named for the weekdays Domingo
 * through Sabado. It implements Serializable, and every field is a String or an int, so an
 * instance can go through standard Java serialization. toString joins sigla and name into a label,
 * and every other method is a plain getter or setter.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

@NomeTabela(nomeTabela = "EMPRESA")
public class Empresa implements Serializable{

	@NomeColuna(nomeColuna = "EMPRESAID")
	private int empresaId;

	/**
	 * The bo-prefixed settings are kept as String, not boolean, so any text or null can be stored
	 * and callers decide how to read it; an unset one stays null.
	 */
	@NomeColuna(nomeColuna = "BO_BLOQ_CAMPOS_PARAM_PEDIDO")
	private String boBloqCamposParamPedido;

	@NomeColuna(nomeColuna = "BO_CONJUNTO_INDUSTRIA")
	private String boConjuntoIndustria;

	/**
	 * These seven weekday fields are separate, each with its own accessor pair; no method here
	 * picks one by day, so code that needs a given day's setting has to choose the getter itself.
	 */
	@NomeColuna(nomeColuna = "BO_DOMINGO_SINCRONIZACAO")
	private String boDomingoSincronizacao;

	@NomeColuna(nomeColuna = "BO_EXIBE_ESTOQUE_CONS_PROD_PED")
	private String boExibeEstoqueConsProdPed;

	@NomeColuna(nomeColuna = "BO_INFORMA_TIPO_PEDIDO_MOBILE")
	private String boInformaTipoPedidoMobile;

	@NomeColuna(nomeColuna = "BO_MANTEM_PEDIDO_FAT")
	private String boMantemPedidoFat;

	/**
	 * The field name and the column name are worded differently, so the annotation value, not the
	 * field name, is the column text to search for.
	 */
	@NomeColuna(nomeColuna = "BO_PREECHE_QTDE_AUTO")
	private String boPreencheQtdeItemAuto;

	@NomeColuna(nomeColuna = "BO_QUARTA_SINCRONIZACAO")
	private String boQuartaSincronizacao;

	@NomeColuna(nomeColuna = "BO_QUINTA_SINCRONIZACAO")
	private String boQuintaSincronizacao;

	@NomeColuna(nomeColuna = "BO_SABADO_SINCRONIZACAO")
	private String boSabadoSincronizacao;

	@NomeColuna(nomeColuna = "BO_SEGUNDA_SINCRONIZACAO")
	private String boSegundaSincronizacao;

	@NomeColuna(nomeColuna = "BO_SEXTA_SINCRONIZACAO")
	private String boSextaSincronizacao;

	@NomeColuna(nomeColuna = "BO_TERCA_SINCRONIZACAO")
	private String boTercaSincronizacao;

	@NomeColuna(nomeColuna = "BO_UTILIZA_GERENC_DESCONTOS")
	private String boUtilizaGerenciadorDesconto;

	@NomeColuna(nomeColuna = "BO_USAR_EST_DISP_COMERCIO")
	private String boUtilizarEstoqueDisponivelComercio;

	@NomeColuna(nomeColuna = "NOME_EMPRESA")
	private String nomeEmpresa;

	/**
	 * Stored as int, so an unset value reads as 0 rather than null; the same holds for
	 * qtdeDiasObrigaSincronizar and empresaId.
	 */
	@NomeColuna(nomeColuna = "NRO_CASAS_DECIMAIS_QTDE_MOBILE")
	private int nroCasasDecimaisNaQuantidade;

	@NomeColuna(nomeColuna = "QTDE_DIAS_OBRIGA_SINCRONIZAR")
	private int qtdeDiasObrigaSincronizar;

	@NomeColuna(nomeColuna = "SIGLA")
	private String sigla;

	@NomeColuna(nomeColuna = "TP_DESCONTO")
	private String tpDesconto;

	@Override
	public String toString() {
		// Builds the label on each call with a spaced hyphen between sigla and name; sigla MT and
		// name Matriz give MT - Matriz, and a null part shows as the text null, as in null -
		// Matriz.
		return sigla + " - " + nomeEmpresa;
	}

	public int getEmpresaId() {
		return empresaId;
	}

	/**
	 * The id has no range check; any int, including 0 or a negative, is stored as given.
	 */
	public void setEmpresaId(int empresaId) {
		this.empresaId = empresaId;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getBoExibeEstoqueConsProdPed() {
		return boExibeEstoqueConsProdPed;
	}

	public void setBoExibeEstoqueConsProdPed(String boExibeEstoqueConsProdPed) {
		this.boExibeEstoqueConsProdPed = boExibeEstoqueConsProdPed;
	}

	public String getBoUtilizaGerenciadorDesconto() {
		return boUtilizaGerenciadorDesconto;
	}

	public void setBoUtilizaGerenciadorDesconto(String boUtilizaGerenciadorDesconto) {
		this.boUtilizaGerenciadorDesconto = boUtilizaGerenciadorDesconto;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	/**
	 * Changing the name or sigla changes what toString returns from then on, since the label is
	 * not cached.
	 */
	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public int getNroCasasDecimaisNaQuantidade() {
		return nroCasasDecimaisNaQuantidade;
	}

	public void setNroCasasDecimaisNaQuantidade(int nroCasasDecimaisNaQuantidade) {
		this.nroCasasDecimaisNaQuantidade = nroCasasDecimaisNaQuantidade;
	}

	public String getBoDomingoSincronizacao() {
		return boDomingoSincronizacao;
	}

	public void setBoDomingoSincronizacao(String boDomingoSincronizacao) {
		this.boDomingoSincronizacao = boDomingoSincronizacao;
	}

	public String getBoSegundaSincronizacao() {
		return boSegundaSincronizacao;
	}

	public void setBoSegundaSincronizacao(String boSegundaSincronizacao) {
		this.boSegundaSincronizacao = boSegundaSincronizacao;
	}

	public String getBoTercaSincronizacao() {
		return boTercaSincronizacao;
	}

	public void setBoTercaSincronizacao(String boTercaSincronizacao) {
		this.boTercaSincronizacao = boTercaSincronizacao;
	}

	public String getBoQuartaSincronizacao() {
		return boQuartaSincronizacao;
	}

	public void setBoQuartaSincronizacao(String boQuartaSincronizacao) {
		this.boQuartaSincronizacao = boQuartaSincronizacao;
	}

	public String getBoQuintaSincronizacao() {
		return boQuintaSincronizacao;
	}

	public void setBoQuintaSincronizacao(String boQuintaSincronizacao) {
		this.boQuintaSincronizacao = boQuintaSincronizacao;
	}

	public String getBoSextaSincronizacao() {
		return boSextaSincronizacao;
	}

	public void setBoSextaSincronizacao(String boSextaSincronizacao) {
		this.boSextaSincronizacao = boSextaSincronizacao;
	}

	public String getBoSabadoSincronizacao() {
		return boSabadoSincronizacao;
	}

	public void setBoSabadoSincronizacao(String boSabadoSincronizacao) {
		this.boSabadoSincronizacao = boSabadoSincronizacao;
	}

	public int getQtdeDiasObrigaSincronizar() {
		return qtdeDiasObrigaSincronizar;
	}

	public void setQtdeDiasObrigaSincronizar(int qtdeDiasObrigaSincronizar) {
		this.qtdeDiasObrigaSincronizar = qtdeDiasObrigaSincronizar;
	}

	public String getBoInformaTipoPedidoMobile() {
		return boInformaTipoPedidoMobile;
	}

	public void setBoInformaTipoPedidoMobile(String boInformaTipoPedidoMobile) {
		this.boInformaTipoPedidoMobile = boInformaTipoPedidoMobile;
	}

	public String getBoUtilizarEstoqueDisponivelComercio() {
		return boUtilizarEstoqueDisponivelComercio;
	}

	public void setBoUtilizarEstoqueDisponivelComercio(String boUtilizarEstoqueDisponivelComercio) {
		this.boUtilizarEstoqueDisponivelComercio = boUtilizarEstoqueDisponivelComercio;
	}

	public String getBoPreencheQtdeItemAuto() {
		return boPreencheQtdeItemAuto;
	}

	public void setBoPreencheQtdeItemAuto(String boPreencheQtdeItemAuto) {
		this.boPreencheQtdeItemAuto = boPreencheQtdeItemAuto;
	}

	public String getBoBloqCamposParamPedido() {
		return boBloqCamposParamPedido;
	}

	public void setBoBloqCamposParamPedido(String boBloqCamposParamPedido) {
		this.boBloqCamposParamPedido = boBloqCamposParamPedido;
	}

	public String getTpDesconto() {
		return tpDesconto;
	}

	/**
	 * tpDesconto is stored as free text; the class does not limit it to any set of codes.
	 */
	public void setTpDesconto(String tpDesconto) {
		this.tpDesconto = tpDesconto;
	}

	public String getBoMantemPedidoFat() {
		return boMantemPedidoFat;
	}

	public void setBoMantemPedidoFat(String boMantemPedidoFat) {
		this.boMantemPedidoFat = boMantemPedidoFat;
	}

	public String getBoConjuntoIndustria() {
		return boConjuntoIndustria;
	}

	public void setBoConjuntoIndustria(String boConjuntoIndustria) {
		this.boConjuntoIndustria = boConjuntoIndustria;
	}

}
