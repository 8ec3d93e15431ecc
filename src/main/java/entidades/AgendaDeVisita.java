/*
 * Mutable holder for one visit schedule entry: an int id, text fields for date-time, history, sent
 * flag, status and notes, and a nested CadCftvCliente. Unlike the annotated entities here, none of
 * its fields carries a column-name annotation.
 */
package entidades;

public class AgendaDeVisita {

	private int agendaDeVisitaId;
	/**
	 * The visit date and time is kept as a String, so any parsing or formatting happens outside
	 * this class.
	 */
	private String dtHoraVisita;
	/**
	 * Starts as a new empty instance, so getCadCftvClient returns non-null until the setter is
	 * given null.
	 */
	private CadCftvCliente cadCftvCliente = new CadCftvCliente();
	private String historico;
	private String enviado;
	private String status;
	private String observacao;
	private String temHistorico;
	private String boMarcarHorario;

	public int getAgendaDeVisitaId() {
		return agendaDeVisitaId;
	}

	public void setAgendaDeVisitaId(int agendaDeVisitaId) {
		this.agendaDeVisitaId = agendaDeVisitaId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public String getEnviado() {
		return enviado;
	}

	public void setEnviado(String enviado) {
		this.enviado = enviado;
	}

	public String getDtHoraVisita() {
		return dtHoraVisita;
	}

	public void setDtHoraVisita(String dtHoraVisita) {
		this.dtHoraVisita = dtHoraVisita;
	}

	public CadCftvCliente getCadCftvCliente() {
		return cadCftvCliente;
	}

	public void setCadCftvCliente(CadCftvCliente cadCftvCliente) {
		this.cadCftvCliente = cadCftvCliente;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getTemHistorico() {
		return temHistorico;
	}

	public void setTemHistorico(String temHistorico) {
		this.temHistorico = temHistorico;
	}

	public String getBoMarcarHorario() {
		return boMarcarHorario;
	}

	public void setBoMarcarHorario(String boMarcarHorario) {
		this.boMarcarHorario = boMarcarHorario;
	}

}
