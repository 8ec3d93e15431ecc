/*
 * Holds three COLABORADOR columns as fields with direct getters and setters.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "COLABORADOR")
public class Colaborador {

	@NomeColuna(nomeColuna = "APELIDO_CADCFTV")
	private String apelidoCadCftv;

	/**
	 * Integer rather than int, so it stays null until set, and any caller that unboxes it into an
	 * int must handle that case first.
	 */
	@NomeColuna(nomeColuna = "CADCFTVID")
	private Integer cadCftvId;

	@NomeColuna(nomeColuna = "NOME_CADCFTV")
	private String nomeCadCftv;

	public Integer getCadCftvId() {
		return cadCftvId;
	}

	public void setCadCftvId(Integer cadCftvId) {
		this.cadCftvId = cadCftvId;
	}

	public String getNomeCadCftv() {
		return nomeCadCftv;
	}

	public void setNomeCadCftv(String nomeCadCftv) {
		this.nomeCadCftv = nomeCadCftv;
	}

	public String getApelidoCadCftv() {
		return apelidoCadCftv;
	}

	public void setApelidoCadCftv(String apelidoCadCftv) {
		this.apelidoCadCftv = apelidoCadCftv;
	}

}
