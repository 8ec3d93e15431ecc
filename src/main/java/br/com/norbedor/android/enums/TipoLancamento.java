package br.com.norbedor.android.enums;

/**
 * Type of a cash book entry. The description is what LANCAMENTO.TP_LANCAMENTO stores.
 */
public enum TipoLancamento {

	CREDITO ("CREDITO"),
	DEBITO ("DEBITO");

	private String descricao;

	private TipoLancamento(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return this.descricao;
	}
}
