/*
 * Plain holder for one ALMOXARIFADO row, whose id and name are tagged with their column names.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * The table and column name annotations pair this class and its fields with database names.
 */
@NomeTabela(nomeTabela = "ALMOXARIFADO")
public class Almoxarifado {

	@NomeColuna(nomeColuna = "ALMOXARIFADOID")
	private int almoxarifadoId;
	@NomeColuna(nomeColuna = "NOME_ALMOXARIFADO")
	private String nomeAlmoxarifado;

	public int getAlmoxarifadoId() {
		return almoxarifadoId;
	}

	public void setAlmoxarifadoId(int almoxarifadoId) {
		this.almoxarifadoId = almoxarifadoId;
	}

	public String getNomeAlmoxarifado() {
		return nomeAlmoxarifado;
	}

	public void setNomeAlmoxarifado(String nomeAlmoxarifado) {
		this.nomeAlmoxarifado = nomeAlmoxarifado;
	}
}
