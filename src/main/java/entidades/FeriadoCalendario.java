/*
 * Holds one FERIADO_CALENDARIO row: a row id, a calendar id and a date, each with a plain getter
 * and setter.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

@NomeTabela(nomeTabela = "FERIADO_CALENDARIO")
public class FeriadoCalendario {

	@NomeColuna(nomeColuna = "CALENDARIOID")
	private int calendarioId;

	/**
	 * The Date reference is shared through the accessors, so changing the returned object changes
	 * this row's date as well.
	 */
	@NomeColuna(nomeColuna = "DATA_FERIADO")
	private Date dataFeriado;

	@NomeColuna(nomeColuna = "FERIADOCALENDARIOID")
	private int feriadoCalendarioId;

	public int getFeriadoCalendarioId() {
		return feriadoCalendarioId;
	}

	public void setFeriadoCalendarioId(int feriadoCalendarioId) {
		this.feriadoCalendarioId = feriadoCalendarioId;
	}

	public Date getDataFeriado() {
		return dataFeriado;
	}

	public void setDataFeriado(Date dataFeriado) {
		this.dataFeriado = dataFeriado;
	}

	public int getCalendarioId() {
		return calendarioId;
	}

	public void setCalendarioId(int calendarioId) {
		this.calendarioId = calendarioId;
	}

}
