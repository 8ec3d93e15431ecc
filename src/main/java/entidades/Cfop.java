/*
 * Holds one CFOP row, each column-mapped field tagged by annotation: numeric ids, number and name,
 * operation type, and text flags for ICMS, IPI, stock and tax substitution calculation. It also
 * carries a nested SituacaoTributariaIpi that has no column annotation. The class is Serializable,
 * so an instance and its non-transient fields can be written out through Java serialization.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

@NomeTabela(nomeTabela = "CFOP")
public class Cfop implements Serializable {

	@NomeColuna(nomeColuna = "CFOPID")
	private int cfopId;
	@NomeColuna(nomeColuna = "FILIALID")
	private int filialId;
	/**
	 * The BO_ columns are kept as Strings, not booleans, and their values are passed through
	 * unchanged.
	 */
	@NomeColuna(nomeColuna = "BO_CALCICMS_CFOP")
	private String boCalcIcms;
	@NomeColuna(nomeColuna = "BO_CALCIPI_CFOP")
	private String boCalcIpi;
	@NomeColuna(nomeColuna = "BO_CALCESTOQUE_CFOP")
	private String boCalcEstoque;
	@NomeColuna(nomeColuna = "TIPOOPERACAO_CFOP")
	private String tipoOperacao;
	@NomeColuna(nomeColuna = "NRO_CFOP")
	private String nroCfop;
	@NomeColuna(nomeColuna = "BO_CALC_SUBST_TRIB_CFOP")
	private String boCalcSubstTrib;
	/**
	 * Unlike the int ids above, this id is a String.
	 */
	@NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAIPIID")
	private String situacaoTributariaIpiId;
	@NomeColuna(nomeColuna = "NOME_CFOP")
	private String nomeCfop;
	@NomeColuna(nomeColuna = "BO_CALC_ICM_SOB_IPI_ENT_FUT")
	private String boCalcIcmSobIpiEntFut;
	@NomeColuna(nomeColuna = "BO_APLICA_NOS_ITENS_CFOP")
	private String boAplicaNosItensCfop;

	/**
	 * Not annotated and starts as a new empty instance, so its getter returns non-null until the
	 * setter is given null. Setting it does not update situacaoTributariaIpiId, and setting the id
	 * does not replace this object; callers keep the two consistent themselves.
	 */
	private SituacaoTributariaIpi situacaoTributariaIpi = new SituacaoTributariaIpi();

	public int getCfopId() {
		return cfopId;
	}

	public void setCfopId(int cfopId) {
		this.cfopId = cfopId;
	}

	public int getFilialId() {
		return filialId;
	}

	public void setFilialId(int filialId) {
		this.filialId = filialId;
	}

	public String getBoCalcIcms() {
		return boCalcIcms;
	}

	public void setBoCalcIcms(String boCalcIcms) {
		this.boCalcIcms = boCalcIcms;
	}

	public String getBoCalcIpi() {
		return boCalcIpi;
	}

	public void setBoCalcIpi(String boCalcIpi) {
		this.boCalcIpi = boCalcIpi;
	}

	public String getBoCalcEstoque() {
		return boCalcEstoque;
	}

	public void setBoCalcEstoque(String boCalcEstoque) {
		this.boCalcEstoque = boCalcEstoque;
	}

	public String getTipoOperacao() {
		return tipoOperacao;
	}

	public void setTipoOperacao(String tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

	public String getNroCfop() {
		return nroCfop;
	}

	public void setNroCfop(String nroCfop) {
		this.nroCfop = nroCfop;
	}

	public String getBoCalcSubstTrib() {
		return boCalcSubstTrib;
	}

	public void setBoCalcSubstTrib(String boCalcSubstTrib) {
		this.boCalcSubstTrib = boCalcSubstTrib;
	}

	public String getSituacaoTributariaIpiId() {
		return situacaoTributariaIpiId;
	}

	public void setSituacaoTributariaIpiId(String situacaoTributariaIpiId) {
		this.situacaoTributariaIpiId = situacaoTributariaIpiId;
	}

	public String getNomeCfop() {
		return nomeCfop;
	}

	public void setNomeCfop(String nomeCfop) {
		this.nomeCfop = nomeCfop;
	}

	public SituacaoTributariaIpi getSituacaoTributariaIpi() {
		return situacaoTributariaIpi;
	}

	public void setSituacaoTributariaIpi(SituacaoTributariaIpi situacaoTributariaIpi) {
		this.situacaoTributariaIpi = situacaoTributariaIpi;
	}

	public String getBoCalcIcmSobIpiEntFut() {
		return boCalcIcmSobIpiEntFut;
	}

	public void setBoCalcIcmSobIpiEntFut(String boCalcIcmSobIpiEntFut) {
		this.boCalcIcmSobIpiEntFut = boCalcIcmSobIpiEntFut;
	}

	public String getBoAplicaNosItensCfop() {
		return boAplicaNosItensCfop;
	}

	public void setBoAplicaNosItensCfop(String boAplicaNosItensCfop) {
		this.boAplicaNosItensCfop = boAplicaNosItensCfop;
	}
}
