/*
 * Holds one row shaped by the CLASFISCAL table name and the column names in its NomeTabela and
 * NomeColuna annotations, plus an unannotated SituacaoTributariaIpi object kept next to the String
 * id situacaoTributariaIpiId. Each accessor only reads or writes its field, with no checks or
 * conversion.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "CLASFISCAL")
public class ClasFiscal {

	@NomeColuna(nomeColuna = "CLASFISCALID")
	private int clasFiscalId;

	@NomeColuna(nomeColuna = "REGRAICMSID")
	private int regraIcmsId;

	@NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAIPIID")
	private String situacaoTributariaIpiId;
	
	/**
	 * Created eagerly, so getSituacaoTributariaIpi returns an object before any setter runs;
	 * setting situacaoTributariaIpiId does not touch it, so keeping the id and the object in step
	 * is up to the caller.
	 */
	private SituacaoTributariaIpi situacaoTributariaIpi = new SituacaoTributariaIpi();

	public int getClasFiscalId() {
		return clasFiscalId;
	}

	public void setClasFiscalId(int clasFiscalId) {
		this.clasFiscalId = clasFiscalId;
	}

	public int getRegraIcmsId() {
		return regraIcmsId;
	}

	public void setRegraIcmsId(int regraIcmsId) {
		this.regraIcmsId = regraIcmsId;
	}

	public String getSituacaoTributariaIpiId() {
		return situacaoTributariaIpiId;
	}

	public void setSituacaoTributariaIpiId(String situacaoTributariaIpiId) {
		this.situacaoTributariaIpiId = situacaoTributariaIpiId;
	}

	public SituacaoTributariaIpi getSituacaoTributariaIpi() {
		return situacaoTributariaIpi;
	}

	public void setSituacaoTributariaIpi(SituacaoTributariaIpi situacaoTributariaIpi) {
		this.situacaoTributariaIpi = situacaoTributariaIpi;
	}

}
