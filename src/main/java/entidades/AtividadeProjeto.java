/*
 * Holds one ATIVIDADE_PROJETO row: an activity id, its description and status text, and the branch
 * and company ids it belongs to. Each field is tied to its column by annotation, and the getters
 * and setters only read and write the fields.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "ATIVIDADE_PROJETO")
public class AtividadeProjeto {
	
	@NomeColuna(nomeColuna = "ATIVIDADEPROJETOID")
	private int atividadeProjetoId;
	@NomeColuna(nomeColuna = "DS_PROJETOATIVIDADE")
	private String descricaoProjetoAtividade;
	/**
	 * Status is free text; this class does not check or limit its values.
	 */
	@NomeColuna(nomeColuna = "STATUS_PROJETOATIVIDADE")
	private String statusProjetoAtividade;
	/**
	 * Branch and company ids are ints, so an unset one reads as 0.
	 */
	@NomeColuna(nomeColuna = "FILIALID")
	private int filialId;
	@NomeColuna(nomeColuna = "EMPRESAID")
	private int empresaId;
	
	public int getAtividadeProjetoId() {
		return atividadeProjetoId;
	}
	public void setAtividadeProjetoId(int atividadeProjetoId) {
		this.atividadeProjetoId = atividadeProjetoId;
	}
	public String getDescricaoProjetoAtividade() {
		return descricaoProjetoAtividade;
	}
	public void setDescricaoProjetoAtividade(String descricaoProjetoAtividade) {
		this.descricaoProjetoAtividade = descricaoProjetoAtividade;
	}
	public String getStatusProjetoAtividade() {
		return statusProjetoAtividade;
	}
	public void setStatusProjetoAtividade(String statusProjetoAtividade) {
		this.statusProjetoAtividade = statusProjetoAtividade;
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
