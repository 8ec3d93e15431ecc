/*
 * Holds one set of sales parameters as a plain mutable bean. The class-level @NomeTabela names the
 * table PARAMVENDAS, and every field carries a @NomeColuna with its column name, so the field list
 * doubles as a column list. Each field has a matching getter and setter that only read or assign
 * it, with no checks or derived values. The int fields read as 0 until set, while the String,
 * Double and Integer fields read as null, so callers must handle two kinds of empty value.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * The table name lives here and each column name lives on its field, so renaming a Java field does
 * not change the column it is paired with; only the annotation text does.
 */
@NomeTabela(nomeTabela = "PARAMVENDAS")
public class ParamVendas {

	/**
	 * Primitive int, so a row id never assigned reads as 0, which cannot be told apart from a real
	 * id of 0.
	 */
	@NomeColuna(nomeColuna = "PARAMVENDASID")
	private int paramVendasId;
	
	@NomeColuna(nomeColuna = "FILIALID")
	private int filialId;
	
	@NomeColuna(nomeColuna = "EMPRESAID")
	private int empresaId;

	@NomeColuna(nomeColuna = "TIPOPEDIDOID")
	private int tipoPedidoId;
	
	/**
	 * This field and the CFOPID fields that follow are all primitive int, so any of them left
	 * unset reads as 0 rather than null. A caller checking whether one is configured must test for
	 * 0.
	 */
	@NomeColuna(nomeColuna = "CFOPID_CONS_FINAL_COM_FORA_UF")
	private int cfopIdConsFinalComForaUf;
	
	@NomeColuna(nomeColuna = "CFOPID_CONS_FINAL_COMERCIO")
	private int cfopIdConsFinalComercio;
	
	@NomeColuna(nomeColuna = "CFOPID_CONS_FINAL_IND_FORA_UF")
	private int cfopIdConsFinalIndForaUf;
	
	@NomeColuna(nomeColuna = "CFOPID_CONS_FINAL_INDUSTRIA")
	private int cfopIdConsFinalIndustria;
	
	@NomeColuna(nomeColuna = "CFOPID_INDUSTRIA_ESTADO")
	private int cfopIdIndustriaEstado;
	
	@NomeColuna(nomeColuna = "CFOPID_INDUSTRIA_FORAESTADO")
	private int cfopIdIndustriaForaEstado;
	
	@NomeColuna(nomeColuna = "CFOPID_SUFRAMA")
	private int cfopIdSuframa;
	
	@NomeColuna(nomeColuna = "CFOPIDDENTRO_PADRAO")
	private int cfopIdDentroPadrao;
	
	@NomeColuna(nomeColuna = "CFOPIDFORA_PADRAO")
	private int cfopIdForaPadrao;
	
	/**
	 * Free text with no allowed values enforced here; whatever string the setter receives,
	 * including null, is kept as is.
	 */
	@NomeColuna(nomeColuna = "TIPO_REGIME")
	private String tipoRegime;			
	
	/**
	 * This and the other BO_ columns are held as String rather than boolean, so callers decide
	 * truth by comparing text. An unset flag is null, not false.
	 */
	@NomeColuna(nomeColuna = "BO_PRECO_PROMOCAO_PARAMVENDAS")
	private String boPrecoPromocaoParamVendas;	
	
	@NomeColuna(nomeColuna = "BO_COMISSAO_PROD_PARAMVENDAS")
	private String boComissaoProdParamVendas;

	/**
	 * The percentage fields use the Double wrapper, so they can be null. Unboxing a null one in
	 * arithmetic, such as getPcSuframaParamvendas() * base, throws a NullPointerException.
	 */
	@NomeColuna(nomeColuna = "PC_COFINS_SUFRAMA_PARAMVENDAS")
	private Double pcCofinsSuframaParamvendas;
	
	@NomeColuna(nomeColuna = "PC_SUFRAMA_PARAMVENDAS")
	private Double pcSuframaParamvendas;
	
	@NomeColuna(nomeColuna = "PC_PIS_SUFRAMA_PARAMVENDAS")
	private Double pcPisSuframaParamvendas;
	
	/**
	 * Integer wrapper, unlike the int id fields, so a missing series reads as null instead of 0.
	 */
	@NomeColuna(nomeColuna = "SERIE_NFE_PADRAO_PARAMVENDAS")
	private Integer serieNFePadrao;				
	
	@NomeColuna(nomeColuna = "SERIE_PADRAO_PARAMVENDAS")
	private Integer seriePadrao;		
	
	@NomeColuna(nomeColuna = "BO_UTILIZA_DIFAL_SIMPLES_NAC")
	private String boUtilizaDifalSimplesNac;

	/**
	 * These two fields spell the prefix "cfopid" in lower case, and their accessors follow it
	 * (getCfopidConsfinalCombNaUf). A search for getCfopId... will not find them.
	 */
	@NomeColuna(nomeColuna = "CFOPID_CONSFINAL_COMB_NA_UF")
	private int cfopidConsfinalCombNaUf;
	
	@NomeColuna(nomeColuna = "CFOPID_CONSFINAL_COMB_FORA_UF")
	private int cfopidConsfinalCombForaUf;

	/**
	 * Typed as String even though the column name ends in ID, so its value is compared as text,
	 * not as a number.
	 */
	@NomeColuna(nomeColuna = "SIT_TRIBUTARIA_VENDA_SUFRAMAID")
	private String sitTributariaVendaSuframaid;
	
	public String getBoComissaoProdParamVendas() {
		return boComissaoProdParamVendas;
	}
	
	public void setBoComissaoProdParamVendas(String boComissaoProdParamVendas) {
		this.boComissaoProdParamVendas = boComissaoProdParamVendas;
	}
	
	public int getParamVendasId() {
		return paramVendasId;
	}

	public void setParamVendasId(int paramVendasId) {
		this.paramVendasId = paramVendasId;
	}

	public int getFilialId() {
		return filialId;
	}

	public void setFilialId(int filialId) {
		this.filialId = filialId;
	}

	public int getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(int empresaId) {
		this.empresaId = empresaId;
	}

	public int getTipoPedidoId() {
		return tipoPedidoId;
	}

	public void setTipoPedidoId(int tipoPedidoId) {
		this.tipoPedidoId = tipoPedidoId;
	}

	public int getCfopIdConsFinalComForaUf() {
		return cfopIdConsFinalComForaUf;
	}

	public void setCfopIdConsFinalComForaUf(int cfopIdConsFinalComForaUf) {
		this.cfopIdConsFinalComForaUf = cfopIdConsFinalComForaUf;
	}

	public int getCfopIdConsFinalComercio() {
		return cfopIdConsFinalComercio;
	}

	public void setCfopIdConsFinalComercio(int cfopIdConsFinalComercio) {
		this.cfopIdConsFinalComercio = cfopIdConsFinalComercio;
	}

	public int getCfopIdConsFinalIndForaUf() {
		return cfopIdConsFinalIndForaUf;
	}

	public void setCfopIdConsFinalIndForaUf(int cfopIdConsFinalIndForaUf) {
		this.cfopIdConsFinalIndForaUf = cfopIdConsFinalIndForaUf;
	}

	public int getCfopIdConsFinalIndustria() {
		return cfopIdConsFinalIndustria;
	}

	public void setCfopIdConsFinalIndustria(int cfopIdConsFinalIndustria) {
		this.cfopIdConsFinalIndustria = cfopIdConsFinalIndustria;
	}

	public int getCfopIdIndustriaEstado() {
		return cfopIdIndustriaEstado;
	}

	public void setCfopIdIndustriaEstado(int cfopIdIndustriaEstado) {
		this.cfopIdIndustriaEstado = cfopIdIndustriaEstado;
	}

	public int getCfopIdIndustriaForaEstado() {
		return cfopIdIndustriaForaEstado;
	}

	public void setCfopIdIndustriaForaEstado(int cfopIdIndustriaForaEstado) {
		this.cfopIdIndustriaForaEstado = cfopIdIndustriaForaEstado;
	}

	public int getCfopIdSuframa() {
		return cfopIdSuframa;
	}

	public void setCfopIdSuframa(int cfopIdSuframa) {
		this.cfopIdSuframa = cfopIdSuframa;
	}

	public int getCfopIdDentroPadrao() {
		return cfopIdDentroPadrao;
	}

	public void setCfopIdDentroPadrao(int cfopIdDentroPadrao) {
		this.cfopIdDentroPadrao = cfopIdDentroPadrao;
	}

	public int getCfopIdForaPadrao() {
		return cfopIdForaPadrao;
	}

	public void setCfopIdForaPadrao(int cfopIdForaPadrao) {
		this.cfopIdForaPadrao = cfopIdForaPadrao;
	}

	public String getTipoRegime() {
		return tipoRegime;
	}

	public void setTipoRegime(String tipoRegime) {
		this.tipoRegime = tipoRegime;
	}

	public String getBoPrecoPromocaoParamVendas() {
		return boPrecoPromocaoParamVendas;
	}

	/**
	 * The parameter spelling differs in case from the field, but the assignment still targets the
	 * field through this.
	 */
	public void setBoPrecoPromocaoParamVendas(String boPrecoPromocaoParamvendas) {
		this.boPrecoPromocaoParamVendas = boPrecoPromocaoParamvendas;
	}

	/**
	 * Returns the stored wrapper unchanged, so the result may be null when the value was never
	 * set.
	 */
	public Double getPcCofinsSuframaParamvendas() {
		return pcCofinsSuframaParamvendas;
	}

	public void setPcCofinsSuframaParamvendas(Double pcCofinsSuframaParamvendas) {
		this.pcCofinsSuframaParamvendas = pcCofinsSuframaParamvendas;
	}

	public Double getPcSuframaParamvendas() {
		return pcSuframaParamvendas;
	}

	public void setPcSuframaParamvendas(Double pcSuframaParamvendas) {
		this.pcSuframaParamvendas = pcSuframaParamvendas;
	}

	public Double getPcPisSuframaParamvendas() {
		return pcPisSuframaParamvendas;
	}

	public void setPcPisSuframaParamvendas(Double pcPisSuframaParamvendas) {
		this.pcPisSuframaParamvendas = pcPisSuframaParamvendas;
	}

	public String getBoUtilizaDifalSimplesNac() {
		return boUtilizaDifalSimplesNac;
	}

	public void setBoUtilizaDifalSimplesNac(String boUtilizaDifalSimplesNac) {
		this.boUtilizaDifalSimplesNac = boUtilizaDifalSimplesNac;
	}

	/**
	 * May return null, as the field is an Integer with no default.
	 */
	public Integer getSerieNFePadrao() {
		return serieNFePadrao;
	}

	public void setSerieNFePadrao(Integer serieNFePadrao) {
		this.serieNFePadrao = serieNFePadrao;
	}

	public Integer getSeriePadrao() {
		return seriePadrao;
	}

	public void setSeriePadrao(Integer seriePadrao) {
		this.seriePadrao = seriePadrao;
	}

	public int getCfopidConsfinalCombNaUf() {
		return cfopidConsfinalCombNaUf;
	}

	public void setCfopidConsfinalCombNaUf(int cfopidConsfinalCombNaUf) {
		this.cfopidConsfinalCombNaUf = cfopidConsfinalCombNaUf;
	}

	public int getCfopidConsfinalCombForaUf() {
		return cfopidConsfinalCombForaUf;
	}

	public void setCfopidConsfinalCombForaUf(int cfopidConsfinalCombForaUf) {
		this.cfopidConsfinalCombForaUf = cfopidConsfinalCombForaUf;
	}

	public String getSitTributariaVendaSuframaid() {
		return sitTributariaVendaSuframaid;
	}

	public void setSitTributariaVendaSuframaid(String sitTributariaVendaSuframaid) {
		this.sitTributariaVendaSuframaid = sitTributariaVendaSuframaid;
	}
	
}
