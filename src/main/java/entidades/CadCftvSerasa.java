/*
 * Holds one CADCFTV_SERASA row: its own id, the CADCFTV id it refers to, a date, history text and
 * a user name. Each field is tied to its column by annotation.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

@NomeTabela(nomeTabela = "CADCFTV_SERASA")
public class CadCftvSerasa {

	@NomeColuna(nomeColuna = "CADCFTVSERASAID")
	private int cadCftvSerasaId;

	@NomeColuna(nomeColuna = "CADCFTVID")
	private int cadCftvId;

	/**
	 * A java.util.Date, which is mutable; the getter returns the stored object itself, so a caller
	 * that changes it changes this entity too.
	 */
	@NomeColuna(nomeColuna = "DATA_CADCFTVSERASA")
	private Date dataCadCftvSerasa;

	@NomeColuna(nomeColuna = "HISTORICO_CADCFTVSERASA")
	private String historicoCadcftvSerasa;

	@NomeColuna(nomeColuna = "NOME_USUARIO")
	private String nomeUsuario;

	public int getCadCftvSerasaId() {
		return cadCftvSerasaId;
	}

	public void setCadCftvSerasaId(int cadCftvSerasaId) {
		this.cadCftvSerasaId = cadCftvSerasaId;
	}

	public int getCadCftvId() {
		return cadCftvId;
	}

	public void setCadCftvId(int cadCftvId) {
		this.cadCftvId = cadCftvId;
	}

	public Date getDataCadCftvSerasa() {
		return dataCadCftvSerasa;
	}

	public void setDataCadCftvSerasa(Date data) {
		this.dataCadCftvSerasa = data;
	}

	public String getHistoricoCadcftvSerasa() {
		return historicoCadcftvSerasa;
	}

	public void setHistoricoCadcftvSerasa(String historicoCadcftvSerasa) {
		this.historicoCadcftvSerasa = historicoCadcftvSerasa;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

}
