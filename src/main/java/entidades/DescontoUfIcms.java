/*
 * Holds one DESCONTOUF_ICMS row: an id, a UF text, a percentage Double, filial and empresa ids and
 * a type text, plus Filial and Empresa objects that no annotation names.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "DESCONTOUF_ICMS")
public class DescontoUfIcms {

	@NomeColuna(nomeColuna = "DESCONTOUF_ICMSID")
	private int descontoUfIcmsId;

	@NomeColuna(nomeColuna = "UF_DESCONTOUF_ICMS")
	private String UfDescontoUfIcms;

	@NomeColuna(nomeColuna = "PC_DESCONTOUF_ICMS")
	private Double pcDescontroUfIcms;

	@NomeColuna(nomeColuna = "FILIALID")
	private int filialId;
	
	@NomeColuna(nomeColuna = "EMPRESAID")
	private int empresaId;

	@NomeColuna(nomeColuna = "TIPO_DESCONTOUF_ICMS")
	private String tipoDescontoUfIcms;
	
	/**
	 * Unlike the ids, the Filial and Empresa references start null and stay null until their
	 * setters run; setting filialId or empresaId does not load or replace them.
	 */
	private Filial filial;
	
	private Empresa empresa;
	
	

	public int getDescontoUfIcmsId() {
		return descontoUfIcmsId;
	}

	public void setDescontoUfIcmsId(int descontoUfIcmsId) {
		this.descontoUfIcmsId = descontoUfIcmsId;
	}

	public String getUfDescontoUfIcms() {
		return UfDescontoUfIcms;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field without needing this.
	 */
	public void setUfDescontoUfIcms(String ufDescontoUfIcms) {
		UfDescontoUfIcms = ufDescontoUfIcms;
	}

	public Double getPcDescontroUfIcms() {
		return pcDescontroUfIcms;
	}

	public void setPcDescontroUfIcms(Double pcDescontroUfIcms) {
		this.pcDescontroUfIcms = pcDescontroUfIcms;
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

	public String getTipoDescontoUfIcms() {
		return tipoDescontoUfIcms;
	}

	public void setTipoDescontoUfIcms(String tipoDescontoUfIcms) {
		this.tipoDescontoUfIcms = tipoDescontoUfIcms;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

}
