/*
 * Holds one ALMOXARIFADO_FILIAL row that ties a storeroom id to branch, CADCFTV and company ids,
 * each field tagged with its column name.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "ALMOXARIFADO_FILIAL")
public class AlmoxarifadoFilial {

	/**
	 * All four ids are primitive ints, so a field never set reads as 0 rather than null.
	 */
	@NomeColuna(nomeColuna = "ALMOXARIFADOID")
	private int almoxarifadoId;
	@NomeColuna(nomeColuna = "FILIALID")
	private int filialId;
	@NomeColuna(nomeColuna = "CADCFTVID")
	private int cadCftvId;
	@NomeColuna(nomeColuna = "EMPRESAID")
	private int empresaId;

	public int getAlmoxarifadoId() {
		return almoxarifadoId;
	}

	public void setAlmoxarifadoId(int almoxarifadoId) {
		this.almoxarifadoId = almoxarifadoId;
	}

	public int getCadCftvId() {
		return cadCftvId;
	}

	public void setCadCftvId(int cadCftvId) {
		this.cadCftvId = cadCftvId;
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

}
