/*
 * Carries one CLASFISCALIPI row keyed by clasFiscalId and filialId, with a percentage-named Double
 * read through a getter that replaces null.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "CLASFISCALIPI")
public class ClasFiscalIpi {

	@NomeColuna(nomeColuna = "CLASFISCALID")
	private int clasFiscalId;

	@NomeColuna(nomeColuna = "FILIALID")
	private int filialId;

	@NomeColuna(nomeColuna = "PC_IPI_CLASSFISCALIPI")
	private Double pcIpi;

	public int getClasFiscalId() {
		return clasFiscalId;
	}

	public void setClasFiscalId(int clasFiscalId) {
		this.clasFiscalId = clasFiscalId;
	}

	public int getFilialId() {
		return filialId;
	}

	public void setFilialId(int filialId) {
		this.filialId = filialId;
	}

	/**
	 * A null pcIpi comes back as 0.0, so a value never set and a stored zero look the same to
	 * callers; the setter still keeps null as given.
	 */
	public Double getPcIpi() {
		return pcIpi == null ? 0.0 : pcIpi;
	}

	public void setPcIpi(Double pcIpi) {
		this.pcIpi = pcIpi;
	}

}
