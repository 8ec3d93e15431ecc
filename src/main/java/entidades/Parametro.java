/*
 * Holds user-level search, ordering and printing settings whose field initializers act as
 * defaults, so a freshly built instance is already usable before any setter runs. Eight flags are
 * kept as "SIM"/"NAO" strings, alongside an ordering label and a print model enum.
 */
package entidades;

import br.com.norbedor.printer.ModeloImpressaoEnum;

public class Parametro {

	/**
	 * Left at 0 until setParametroId is called; no default id is assigned.
	 */
	private int parametroId;
	/**
	 * Of the eight string flags, this one and boBuscaPesquisaAmpliada start as "NAO" and the other
	 * six start as "SIM". Setters replace these defaults with any string, null included.
	 */
	private String boUtilizaTag = "NAO";	
	private String boBuscaAntesPalavra = "SIM";
	private String boBuscaDepoisPalavra = "SIM";;
	private String boBuscaCodigo = "SIM";
	private String boBuscaCodProdEmp = "SIM";
	private String boBuscaNomeProduto = "SIM";
	private String boBuscaReferencia = "SIM";	
	/**
	 * The default label holds accented characters, so an equals() test against it only matches the
	 * exact same accents.
	 */
	private String ordenarItemPedidoPor = "ADIÇÃO";
	/**
	 * Starts at MODELO_58MM; passing null to the setter removes this default, and callers then
	 * receive null.
	 */
	private ModeloImpressaoEnum modeloImpressaoPedido = ModeloImpressaoEnum.MODELO_58MM;
	private String boBuscaPesquisaAmpliada = "NAO";
	
	
	
	public int getParametroId() {
		return parametroId;
	}
	
	public void setParametroId(int parametroId) {
		this.parametroId = parametroId;
	}
	
	public String getBoUtilizaTag() {
		return boUtilizaTag;
	}

	public void setBoUtilizaTag(String boUtilizaTag) {
		this.boUtilizaTag = boUtilizaTag;
	}
	
	public String getBoBuscaCodigo() {
		return boBuscaCodigo;
	}

	public void setBoBuscaCodigo(String boBuscaCodigo) {
		this.boBuscaCodigo = boBuscaCodigo;
	}

	public String getBoBuscaNomeProduto() {
		return boBuscaNomeProduto;
	}

	public void setBoBuscaNomeProduto(String boBuscaNomeProduto) {
		this.boBuscaNomeProduto = boBuscaNomeProduto;
	}
	
	public String getBoBuscaReferencia() {
		return boBuscaReferencia;
	}
	
	public void setBoBuscaReferencia(String boBuscaReferencia) {
		this.boBuscaReferencia = boBuscaReferencia;
	}
	
	public String getBoBuscaCodProdEmp() {
		return boBuscaCodProdEmp;
	}
	
	public void setBoBuscaCodProdEmp(String boBuscaCodProdEmp) {
		this.boBuscaCodProdEmp = boBuscaCodProdEmp;
	}
	
	public String getBoBuscaAntesPalavra() {
		return boBuscaAntesPalavra;
	}

	public void setBoBuscaAntesPalavra(String boBuscaAntesPalavra) {
		this.boBuscaAntesPalavra = boBuscaAntesPalavra;
	}

	public String getBoBuscaDepoisPalavra() {
		return boBuscaDepoisPalavra;
	}

	public String getBoBuscaPesquisaAmpliada() {
		return boBuscaPesquisaAmpliada;
	}

	public void setBoBuscaDepoisPalavra(String boBuscaDepoisPalavra) {
		this.boBuscaDepoisPalavra = boBuscaDepoisPalavra;
	}

	public void setBoBuscaPesquisaAmpliada(String boBuscaPesquisaAmpliada) {
		this.boBuscaPesquisaAmpliada = boBuscaPesquisaAmpliada;
	}

	public String getOrdenarItemPedidoPor() {
		return ordenarItemPedidoPor;
	}

	public void setOrdenarItemPedidoPor(String ordenarItemPedidoPor) {
		this.ordenarItemPedidoPor = ordenarItemPedidoPor;
	}

	public ModeloImpressaoEnum getModeloImpressaoPedido() {
		return modeloImpressaoPedido;
	}

	/**
	 * No null check, so a null argument replaces the MODELO_58MM default.
	 */
	public void setModeloImpressaoPedido(ModeloImpressaoEnum modeloImpressaoPedido) {
		this.modeloImpressaoPedido = modeloImpressaoPedido;
	}
}
