/*
 * Holds the values of one record of the PEDIDOVENDA_ITEMSERV table in memory as a plain Java bean.
 * Each private field carries a @NomeColuna annotation with the column name it pairs with, and the
 * class carries @NomeTabela with the table name, so the column mapping lives in annotations rather
 * than in code. Each getter and setter reads or writes exactly one field, with no validation,
 * conversion or derived value. No method depends on another or on call order, and all fields start
 * as null through the implicit no-argument constructor.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

/**
 * The table name is recorded only in this annotation. Keep it matched to the column names on the
 * fields below, since together they describe one table's layout.
 */
@NomeTabela(nomeTabela = "PEDIDOVENDA_ITEMSERV")
public class PedidoVendaItemServ implements Serializable{
	
	/**
	 * The bo-prefixed fields are typed String, not boolean. Any text, including null or an empty
	 * string, is stored as given, and callers must agree on which values they write and compare.
	 */
	@NomeColuna(nomeColuna = "BO_CFOP_AUTO_PVITEMSERV") private String boCfopAutoPvitemserv;
	@NomeColuna(nomeColuna = "DESCRICAO_ADICONAL") private String descricaoAdicional;
	@NomeColuna(nomeColuna = "BO_ENTREGUE_ITEMSERV") private String boEntregeItemserv;
	@NomeColuna(nomeColuna = "BO_NECESSITA_ENTREGA_ITEMSERV") private String boNecessitaEntregaItemserv;
	@NomeColuna(nomeColuna = "BO_PAINEL_PEDIDOVENDA_ITEMSERV") private String boPainelPedidovendaItemserv;
	@NomeColuna(nomeColuna = "BO_PROMOCAO_PEDIDOVENDA_ITSERV") private String boPromocaoPedidovendaItserv;
	@NomeColuna(nomeColuna = "BO_PRONTO_ENTREGA_ITEMSERV") private String boProntoEntregaItemServ;
	/**
	 * Id and count fields use Integer rather than int so that null can stand for an unset column.
	 * Assigning the getter result to an int auto-unboxes it and throws NullPointerException while
	 * the field is still null.
	 */
	@NomeColuna(nomeColuna = "CFOPID") private Integer cfopid;
	@NomeColuna(nomeColuna = "DS_SERV_PEDIDOVENDA_ITEMSERV") private String dsServPedidovendaItemserv;
	@NomeColuna(nomeColuna = "DS_SERV2_PEDIDOVENDA_ITEMSERV") private String dsServ2PedidovendaItemserv;
	/**
	 * The date and date-time fields are plain Strings. Nothing here parses or checks their format,
	 * so ordering or comparing them as text only matches chronological order if every writer uses
	 * one fixed, zero-padded layout.
	 */
	@NomeColuna(nomeColuna = "DT_DIGIT_PEDIDOVENDA_ITEMSERV") private String dtDigitPedidovendaItemserv;
	@NomeColuna(nomeColuna = "DT_ENTREGA_ITEMSERV") private String dtEntregaItemserv;
	@NomeColuna(nomeColuna = "DT_ENTREGA_PEDIDOVENDA_ITSERV") private String dtEntregaPedidovendaItserv;
	@NomeColuna(nomeColuna = "DT_HR_FINAL_PEDVENDAITSERV") private String dtHrFinalPedvendaitserv;
	@NomeColuna(nomeColuna = "DT_HR_INICIAL_PEDVENDAITSERV") private String dtHrInicialPedvendaitserv;
	@NomeColuna(nomeColuna = "EQUIPEID") private Integer equipeid;
	@NomeColuna(nomeColuna = "OBS_ENTREGA_ITEMSERV") private String obsEntregaItemserv;
	@NomeColuna(nomeColuna = "OBS_POS_ENTREGA_ITEMSERV") private String obsPosEntregaItemserv;
	@NomeColuna(nomeColuna = "ORDEM_PEDIDOVENDA_ITEMSERV") private Integer ordemPedidovendaItemserv;
	@NomeColuna(nomeColuna = "ORIGEM_DIG_PEDIDOVENDAITEMSERV") private String origemDigPedidovendaitemserv;
	@NomeColuna(nomeColuna = "ORIGEM_PEDIDOVENDA_ITEMSERV") private Integer origemPedidovendaItemserv;
	/**
	 * The pc-prefixed fields are Double, so a fraction such as 0.1 is stored as the nearest binary
	 * value, not exactly. Compare them with a tolerance rather than with equals.
	 */
	@NomeColuna(nomeColuna = "PC_COFINS_PEDVENDA_ITEMSERV") private Double pcCofinsPedvendaItemserv;
	@NomeColuna(nomeColuna = "PC_COM_PEDIDOVENDA_ITEMSERV") private Double pcComPedidovendaItemserv;
	@NomeColuna(nomeColuna = "PC_ENC_PEDIDOVENDA_ITEMSERV") private Double pcEncPedidovendaItemserv;
	@NomeColuna(nomeColuna = "PC_ISS_ITEMSERV") private Double pcIssItemserv;
	@NomeColuna(nomeColuna = "PC_PIS_PEDVENDA_ITEMSERV") private Double pcPisPedvendaItemserv;
	/**
	 * pedidovendaid is an Integer while pedidovendaitemservid below is a String. Code that copies
	 * one into the other needs an explicit conversion, for example String.valueOf or
	 * Integer.valueOf.
	 */
	@NomeColuna(nomeColuna = "PEDIDOVENDAID") private Integer pedidovendaid;
	@NomeColuna(nomeColuna = "PEDIDOVENDAITEMSERVID") private String pedidovendaitemservid;
	@NomeColuna(nomeColuna = "PLANPROJETOID") private Integer planprojetoid;
	@NomeColuna(nomeColuna = "PONTOS_PEDIDOVENDAITEMSERV") private Double pontosPedidovendaitemserv;
	/**
	 * produtoid is a Double, unlike most other id fields here. A call such as setProdutoid(5) does
	 * not compile, because the int literal boxes only to Integer; it has to be written as
	 * setProdutoid(5.0) or setProdutoid(5d).
	 */
	@NomeColuna(nomeColuna = "PRODUTOID") private Double produtoid;
	@NomeColuna(nomeColuna = "PROJETOID") private Integer projetoid;
	@NomeColuna(nomeColuna = "PROJETOIMPID") private Integer projetoimpid;
	@NomeColuna(nomeColuna = "PROJIMPATIVID") private Integer projimpativid;
	@NomeColuna(nomeColuna = "QT_INI_PEDIDOVENDA_ITEMSERV") private Double qtIniPedidovendaItemserv;
	@NomeColuna(nomeColuna = "QT_PEDIDOVENDA_ITEMSERV") private Double qtPedidovendaItemserv;
	@NomeColuna(nomeColuna = "QT_USUARIOS_PEDIDOVENDAITSERV") private Double qtUsuariosPedidovendaitserv;
	/**
	 * sprintid is also a Double, so the same literal rule as produtoid applies, and the Double and
	 * Integer id fields cannot be assigned to each other without conversion.
	 */
	@NomeColuna(nomeColuna = "SPRINTID") private Double sprintid;
	@NomeColuna(nomeColuna = "STATUS_PEDIDOVENDA_ITEMSERV") private String statusPedidovendaItemserv;
	@NomeColuna(nomeColuna = "TEMPOESTIMADO_SERVICO_ITEMSERV") private Double tempoestimadoServicoItemserv;
	@NomeColuna(nomeColuna = "TEMPOTOTAL_SERVICO_ITEMSERV") private Double tempototalServicoItemserv;
	@NomeColuna(nomeColuna = "UNIDADEENTREGAID") private Integer unidadeentregaid;
	@NomeColuna(nomeColuna = "USUARIOID_RESPENTREGA") private Integer usuarioidRespentrega;
	@NomeColuna(nomeColuna = "USUARIOID_SERVICO") private Integer usuarioidServico;
	@NomeColuna(nomeColuna = "VENDEDORID") private Integer vendedorid;
	/**
	 * The vl-prefixed amounts are binary floating point. Summing them can drift; for example, 0.1
	 * plus 0.2 yields 0.30000000000000004. Any rounding to a fixed number of decimals must be done
	 * by the caller.
	 */
	@NomeColuna(nomeColuna = "VL_BC_COFINS_PEDVENDA_ITEMSERV") private Double vlBcCofinsPedvendaItemserv;
	@NomeColuna(nomeColuna = "VL_BCALC_PIS_PEDVENDA_ITEMSERV") private Double vlBcalcPisPedvendaItemserv;
	@NomeColuna(nomeColuna = "VL_COFINS_PEDVENDA_ITEMSERV") private Double vlCofinsPedvendaItemserv;
	@NomeColuna(nomeColuna = "VL_CUSTO_PEDIDOVENDA_ITEMSERV") private Double vlCustoPedidovendaItemserv;
	@NomeColuna(nomeColuna = "VL_CUSTOMED_PEDIDOVENDA_ITSERV") private Double vlCustomedPedidovendaItserv;
	@NomeColuna(nomeColuna = "VL_CUSTOORIG_PEDIDOVENDA_SERV") private Double vlCustoorigPedidovendaServ;
	@NomeColuna(nomeColuna = "VL_DEDUCAO_BASE_PV_ITEMSERV") private Double vlDeducaoBasePvItemserv;
	@NomeColuna(nomeColuna = "VL_DESC_FINAN_PEDITEMSERV") private Double vlDescFinanPeditemserv;
	@NomeColuna(nomeColuna = "VL_DESP_ACESS_PEDITEMSERV") private Double vlDespAcessPeditemserv;
	@NomeColuna(nomeColuna = "VL_FRETE_PEDITEMSERV") private Double vlFretePeditemserv;
	@NomeColuna(nomeColuna = "VL_PIS_PEDVENDA_ITEMSERV") private Double vlPisPedvendaItemserv;
	@NomeColuna(nomeColuna = "VL_SEGURO_PEDITEMSERV") private Double vlSeguroPeditemserv;
	/**
	 * The total, unit and quantity fields are independent. Setting qtPedidovendaItemserv to 3.0
	 * and vlUnitPedidovendaItemserv to 10.0 leaves vlTotalPedidovendaItemserv unchanged (null if
	 * never set), because no method here computes one from the others.
	 */
	@NomeColuna(nomeColuna = "VL_TOTAL_PEDIDOVENDA_ITEMSERV") private Double vlTotalPedidovendaItemserv;
	@NomeColuna(nomeColuna = "VL_UNIT_PEDIDOVENDA_ITEMSERV") private Double vlUnitPedidovendaItemserv;
	@NomeColuna(nomeColuna = "VL_UNIT_PEDIDOVENDA_ITEMSERVORIGINAL") private Double vlUnitPedidovendaItemservOriginal;
	@NomeColuna(nomeColuna = "VL_UNITTAB_PEDIDOVENDA_ITEMSER") private Double vlUnittabPedidovendaItemser;

	/**
	 * The getter returns the stored reference directly. Because String, Integer and Double are
	 * immutable, a caller cannot change this object's state through the returned value.
	 */
	public String getDescricaoAdicional() {
		return descricaoAdicional;
	}

	/**
	 * Stores the argument without trimming or checking, so passing null clears the value, and an
	 * empty string is kept as an empty string, distinct from null.
	 */
	public void setDescricaoAdicional(String descricaoAdicional) {
		this.descricaoAdicional = descricaoAdicional;
	}

	public String getBoCfopAutoPvitemserv() {
		return boCfopAutoPvitemserv;
	}

	public void setBoCfopAutoPvitemserv(String boCfopAutoPvitemserv) {
		this.boCfopAutoPvitemserv = boCfopAutoPvitemserv;
	}

	/**
	 * Returns the field as stored. The getter and setter names follow the field name spelled
	 * boEntregeItemserv, not the column name in its annotation, so search for this spelling when
	 * tracing uses.
	 */
	public String getBoEntregeItemserv() {
		return boEntregeItemserv;
	}

	public void setBoEntregeItemserv(String boEntregeItemserv) {
		this.boEntregeItemserv = boEntregeItemserv;
	}

	public String getBoNecessitaEntregaItemserv() {
		return boNecessitaEntregaItemserv;
	}

	public void setBoNecessitaEntregaItemserv(String boNecessitaEntregaItemserv) {
		this.boNecessitaEntregaItemserv = boNecessitaEntregaItemserv;
	}

	public String getBoPainelPedidovendaItemserv() {
		return boPainelPedidovendaItemserv;
	}

	public void setBoPainelPedidovendaItemserv(String boPainelPedidovendaItemserv) {
		this.boPainelPedidovendaItemserv = boPainelPedidovendaItemserv;
	}

	public String getBoPromocaoPedidovendaItserv() {
		return boPromocaoPedidovendaItserv;
	}

	public void setBoPromocaoPedidovendaItserv(String boPromocaoPedidovendaItserv) {
		this.boPromocaoPedidovendaItserv = boPromocaoPedidovendaItserv;
	}

	public String getBoProntoEntregaItemServ() {
		return boProntoEntregaItemServ;
	}

	public void setBoProntoEntregaItemServ(String boProntoEntregaItemServ) {
		this.boProntoEntregaItemServ = boProntoEntregaItemServ;
	}

	/**
	 * Returns an Integer that may be null. Write Integer x = getCfopid() and test for null, or an
	 * implicit unboxing such as int x = getCfopid() throws NullPointerException.
	 */
	public Integer getCfopid() {
		return cfopid;
	}

	public void setCfopid(Integer cfopid) {
		this.cfopid = cfopid;
	}

	public String getDsServPedidovendaItemserv() {
		return dsServPedidovendaItemserv;
	}

	public void setDsServPedidovendaItemserv(String dsServPedidovendaItemserv) {
		this.dsServPedidovendaItemserv = dsServPedidovendaItemserv;
	}

	public String getDsServ2PedidovendaItemserv() {
		return dsServ2PedidovendaItemserv;
	}

	public void setDsServ2PedidovendaItemserv(String dsServ2PedidovendaItemserv) {
		this.dsServ2PedidovendaItemserv = dsServ2PedidovendaItemserv;
	}

	/**
	 * Returns the date text exactly as it was set; no parsing happens, so an invalid date string
	 * is returned unchanged.
	 */
	public String getDtDigitPedidovendaItemserv() {
		return dtDigitPedidovendaItemserv;
	}

	public void setDtDigitPedidovendaItemserv(String dtDigitPedidovendaItemserv) {
		this.dtDigitPedidovendaItemserv = dtDigitPedidovendaItemserv;
	}

	public String getDtEntregaItemserv() {
		return dtEntregaItemserv;
	}

	public void setDtEntregaItemserv(String dtEntregaItemserv) {
		this.dtEntregaItemserv = dtEntregaItemserv;
	}

	public String getDtEntregaPedidovendaItserv() {
		return dtEntregaPedidovendaItserv;
	}

	public void setDtEntregaPedidovendaItserv(String dtEntregaPedidovendaItserv) {
		this.dtEntregaPedidovendaItserv = dtEntregaPedidovendaItserv;
	}

	public String getDtHrFinalPedvendaitserv() {
		return dtHrFinalPedvendaitserv;
	}

	public void setDtHrFinalPedvendaitserv(String dtHrFinalPedvendaitserv) {
		this.dtHrFinalPedvendaitserv = dtHrFinalPedvendaitserv;
	}

	public String getDtHrInicialPedvendaitserv() {
		return dtHrInicialPedvendaitserv;
	}

	public void setDtHrInicialPedvendaitserv(String dtHrInicialPedvendaitserv) {
		this.dtHrInicialPedvendaitserv = dtHrInicialPedvendaitserv;
	}

	public Integer getEquipeid() {
		return equipeid;
	}

	public void setEquipeid(Integer equipeid) {
		this.equipeid = equipeid;
	}

	public String getObsEntregaItemserv() {
		return obsEntregaItemserv;
	}

	public void setObsEntregaItemserv(String obsEntregaItemserv) {
		this.obsEntregaItemserv = obsEntregaItemserv;
	}

	public String getObsPosEntregaItemserv() {
		return obsPosEntregaItemserv;
	}

	public void setObsPosEntregaItemserv(String obsPosEntregaItemserv) {
		this.obsPosEntregaItemserv = obsPosEntregaItemserv;
	}

	/**
	 * ordemPedidovendaItemserv is kept as an Integer with no range check, so zero, negative values
	 * and duplicates across items are all accepted as set.
	 */
	public Integer getOrdemPedidovendaItemserv() {
		return ordemPedidovendaItemserv;
	}

	public void setOrdemPedidovendaItemserv(Integer ordemPedidovendaItemserv) {
		this.ordemPedidovendaItemserv = ordemPedidovendaItemserv;
	}

	public String getOrigemDigPedidovendaitemserv() {
		return origemDigPedidovendaitemserv;
	}

	public void setOrigemDigPedidovendaitemserv(String origemDigPedidovendaitemserv) {
		this.origemDigPedidovendaitemserv = origemDigPedidovendaitemserv;
	}

	public Integer getOrigemPedidovendaItemserv() {
		return origemPedidovendaItemserv;
	}

	public void setOrigemPedidovendaItemserv(Integer origemPedidovendaItemserv) {
		this.origemPedidovendaItemserv = origemPedidovendaItemserv;
	}

	/**
	 * Returns the Double as stored, possibly null. Arithmetic such as
	 * getPcCofinsPedvendaItemserv() * base unboxes it and throws NullPointerException when it is
	 * unset.
	 */
	public Double getPcCofinsPedvendaItemserv() {
		return pcCofinsPedvendaItemserv;
	}

	public void setPcCofinsPedvendaItemserv(Double pcCofinsPedvendaItemserv) {
		this.pcCofinsPedvendaItemserv = pcCofinsPedvendaItemserv;
	}

	public Double getPcComPedidovendaItemserv() {
		return pcComPedidovendaItemserv;
	}

	public void setPcComPedidovendaItemserv(Double pcComPedidovendaItemserv) {
		this.pcComPedidovendaItemserv = pcComPedidovendaItemserv;
	}

	public Double getPcEncPedidovendaItemserv() {
		return pcEncPedidovendaItemserv;
	}

	public void setPcEncPedidovendaItemserv(Double pcEncPedidovendaItemserv) {
		this.pcEncPedidovendaItemserv = pcEncPedidovendaItemserv;
	}

	public Double getPcIssItemserv() {
		return pcIssItemserv;
	}

	public void setPcIssItemserv(Double pcIssItemserv) {
		this.pcIssItemserv = pcIssItemserv;
	}

	public Double getPcPisPedvendaItemserv() {
		return pcPisPedvendaItemserv;
	}

	public void setPcPisPedvendaItemserv(Double pcPisPedvendaItemserv) {
		this.pcPisPedvendaItemserv = pcPisPedvendaItemserv;
	}

	public Integer getPedidovendaid() {
		return pedidovendaid;
	}

	public void setPedidovendaid(Integer pedidovendaid) {
		this.pedidovendaid = pedidovendaid;
	}

	/**
	 * This id is a String, so compare two ids with equals, not ==. Two equal strings built
	 * separately are usually different objects, and == would then report them as different.
	 */
	public String getPedidovendaitemservid() {
		return pedidovendaitemservid;
	}

	public void setPedidovendaitemservid(String pedidovendaitemservid) {
		this.pedidovendaitemservid = pedidovendaitemservid;
	}

	public Integer getPlanprojetoid() {
		return planprojetoid;
	}

	public void setPlanprojetoid(Integer planprojetoid) {
		this.planprojetoid = planprojetoid;
	}

	public Double getPontosPedidovendaitemserv() {
		return pontosPedidovendaitemserv;
	}

	public void setPontosPedidovendaitemserv(Double pontosPedidovendaitemserv) {
		this.pontosPedidovendaitemserv = pontosPedidovendaitemserv;
	}

	/**
	 * Returns the Double id as stored. Double.equals treats 0.0 and -0.0 as different and NaN as
	 * equal to itself, so matching ids by equals follows those rules rather than numeric ==.
	 */
	public Double getProdutoid() {
		return produtoid;
	}

	/**
	 * Takes a Double, so callers holding an int id must convert it, for example with
	 * Double.valueOf(id) or by widening before boxing. Large ids beyond 2^53 lose precision once
	 * stored as a Double.
	 */
	public void setProdutoid(Double produtoid) {
		this.produtoid = produtoid;
	}

	public Integer getProjetoid() {
		return projetoid;
	}

	public void setProjetoid(Integer projetoid) {
		this.projetoid = projetoid;
	}

	public Integer getProjetoimpid() {
		return projetoimpid;
	}

	public void setProjetoimpid(Integer projetoimpid) {
		this.projetoimpid = projetoimpid;
	}

	public Integer getProjimpativid() {
		return projimpativid;
	}

	public void setProjimpativid(Integer projimpativid) {
		this.projimpativid = projimpativid;
	}

	/**
	 * qtIniPedidovendaItemserv and qtPedidovendaItemserv are separate fields. Setting one never
	 * updates the other, so code that needs both in step must set both.
	 */
	public Double getQtIniPedidovendaItemserv() {
		return qtIniPedidovendaItemserv;
	}

	public void setQtIniPedidovendaItemserv(Double qtIniPedidovendaItemserv) {
		this.qtIniPedidovendaItemserv = qtIniPedidovendaItemserv;
	}

	/**
	 * Returns the quantity as a Double, which may be fractional or null. Nothing here rejects zero
	 * or negative quantities.
	 */
	public Double getQtPedidovendaItemserv() {
		return qtPedidovendaItemserv;
	}

	public void setQtPedidovendaItemserv(Double qtPedidovendaItemserv) {
		this.qtPedidovendaItemserv = qtPedidovendaItemserv;
	}

	public Double getQtUsuariosPedidovendaitserv() {
		return qtUsuariosPedidovendaitserv;
	}

	public void setQtUsuariosPedidovendaitserv(Double qtUsuariosPedidovendaitserv) {
		this.qtUsuariosPedidovendaitserv = qtUsuariosPedidovendaitserv;
	}

	/**
	 * Returns sprintid as a Double; converting it to an int id with intValue() truncates any
	 * fractional part, for example 7.9 becomes 7.
	 */
	public Double getSprintid() {
		return sprintid;
	}

	/**
	 * Accepts any Double, including null, NaN or infinity, since no check is made before
	 * assignment.
	 */
	public void setSprintid(Double sprintid) {
		this.sprintid = sprintid;
	}

	/**
	 * The status is free text. Any comparison against expected values must use equals and handle
	 * null, because an unset status is null here.
	 */
	public String getStatusPedidovendaItemserv() {
		return statusPedidovendaItemserv;
	}

	public void setStatusPedidovendaItemserv(String statusPedidovendaItemserv) {
		this.statusPedidovendaItemserv = statusPedidovendaItemserv;
	}

	/**
	 * The estimated and total time fields are independent Doubles. Neither is derived from
	 * dtHrInicialPedvendaitserv or dtHrFinalPedvendaitserv, which stay as text.
	 */
	public Double getTempoestimadoServicoItemserv() {
		return tempoestimadoServicoItemserv;
	}

	public void setTempoestimadoServicoItemserv(Double tempoestimadoServicoItemserv) {
		this.tempoestimadoServicoItemserv = tempoestimadoServicoItemserv;
	}

	/**
	 * Returns the stored total time unchanged. Updating the start or end date-time fields does not
	 * recompute it.
	 */
	public Double getTempototalServicoItemserv() {
		return tempototalServicoItemserv;
	}

	public void setTempototalServicoItemserv(Double tempototalServicoItemserv) {
		this.tempototalServicoItemserv = tempototalServicoItemserv;
	}

	public Integer getUnidadeentregaid() {
		return unidadeentregaid;
	}

	public void setUnidadeentregaid(Integer unidadeentregaid) {
		this.unidadeentregaid = unidadeentregaid;
	}

	public Integer getUsuarioidRespentrega() {
		return usuarioidRespentrega;
	}

	public void setUsuarioidRespentrega(Integer usuarioidRespentrega) {
		this.usuarioidRespentrega = usuarioidRespentrega;
	}

	public Integer getUsuarioidServico() {
		return usuarioidServico;
	}

	public void setUsuarioidServico(Integer usuarioidServico) {
		this.usuarioidServico = usuarioidServico;
	}

	/**
	 * Returns the Integer as stored. Comparing two such values with == only works reliably inside
	 * the small cached range of Integer.valueOf, so use equals.
	 */
	public Integer getVendedorid() {
		return vendedorid;
	}

	public void setVendedorid(Integer vendedorid) {
		this.vendedorid = vendedorid;
	}

	public Double getVlBcalcPisPedvendaItemserv() {
		return vlBcalcPisPedvendaItemserv;
	}

	public void setVlBcalcPisPedvendaItemserv(Double vlBcalcPisPedvendaItemserv) {
		this.vlBcalcPisPedvendaItemserv = vlBcalcPisPedvendaItemserv;
	}

	/**
	 * The COFINS base, rate and amount live in three separate fields. Setting the base and rate
	 * does not fill vlCofinsPedvendaItemserv; any calculation must be done outside this class and
	 * stored through its setter.
	 */
	public Double getVlBcCofinsPedvendaItemserv() {
		return vlBcCofinsPedvendaItemserv;
	}

	public void setVlBcCofinsPedvendaItemserv(Double vlBcCofinsPedvendaItemserv) {
		this.vlBcCofinsPedvendaItemserv = vlBcCofinsPedvendaItemserv;
	}

	public Double getVlCofinsPedvendaItemserv() {
		return vlCofinsPedvendaItemserv;
	}

	public void setVlCofinsPedvendaItemserv(Double vlCofinsPedvendaItemserv) {
		this.vlCofinsPedvendaItemserv = vlCofinsPedvendaItemserv;
	}

	public Double getVlCustomedPedidovendaItserv() {
		return vlCustomedPedidovendaItserv;
	}

	public void setVlCustomedPedidovendaItserv(Double vlCustomedPedidovendaItserv) {
		this.vlCustomedPedidovendaItserv = vlCustomedPedidovendaItserv;
	}

	public Double getVlCustoorigPedidovendaServ() {
		return vlCustoorigPedidovendaServ;
	}

	public void setVlCustoorigPedidovendaServ(Double vlCustoorigPedidovendaServ) {
		this.vlCustoorigPedidovendaServ = vlCustoorigPedidovendaServ;
	}

	public Double getVlCustoPedidovendaItemserv() {
		return vlCustoPedidovendaItemserv;
	}

	public void setVlCustoPedidovendaItemserv(Double vlCustoPedidovendaItemserv) {
		this.vlCustoPedidovendaItemserv = vlCustoPedidovendaItemserv;
	}

	public Double getVlDeducaoBasePvItemserv() {
		return vlDeducaoBasePvItemserv;
	}

	public void setVlDeducaoBasePvItemserv(Double vlDeducaoBasePvItemserv) {
		this.vlDeducaoBasePvItemserv = vlDeducaoBasePvItemserv;
	}

	public Double getVlDescFinanPeditemserv() {
		return vlDescFinanPeditemserv;
	}

	public void setVlDescFinanPeditemserv(Double vlDescFinanPeditemserv) {
		this.vlDescFinanPeditemserv = vlDescFinanPeditemserv;
	}

	public Double getVlDespAcessPeditemserv() {
		return vlDespAcessPeditemserv;
	}

	public void setVlDespAcessPeditemserv(Double vlDespAcessPeditemserv) {
		this.vlDespAcessPeditemserv = vlDespAcessPeditemserv;
	}

	public Double getVlFretePeditemserv() {
		return vlFretePeditemserv;
	}

	public void setVlFretePeditemserv(Double vlFretePeditemserv) {
		this.vlFretePeditemserv = vlFretePeditemserv;
	}

	/**
	 * The PIS amount is stored only as set. It is not derived from vlBcalcPisPedvendaItemserv and
	 * pcPisPedvendaItemserv, so the three can disagree if written separately.
	 */
	public Double getVlPisPedvendaItemserv() {
		return vlPisPedvendaItemserv;
	}

	public void setVlPisPedvendaItemserv(Double vlPisPedvendaItemserv) {
		this.vlPisPedvendaItemserv = vlPisPedvendaItemserv;
	}

	public Double getVlSeguroPeditemserv() {
		return vlSeguroPeditemserv;
	}

	public void setVlSeguroPeditemserv(Double vlSeguroPeditemserv) {
		this.vlSeguroPeditemserv = vlSeguroPeditemserv;
	}

	/**
	 * Returns whatever total was last set, or null. It is not recomputed from quantity, unit
	 * value, freight, insurance or discount fields.
	 */
	public Double getVlTotalPedidovendaItemserv() {
		return vlTotalPedidovendaItemserv;
	}

	public void setVlTotalPedidovendaItemserv(Double vlTotalPedidovendaItemserv) {
		this.vlTotalPedidovendaItemserv = vlTotalPedidovendaItemserv;
	}

	public Double getVlUnitPedidovendaItemserv() {
		return vlUnitPedidovendaItemserv;
	}

	public void setVlUnitPedidovendaItemserv(Double vlUnitPedidovendaItemserv) {
		this.vlUnitPedidovendaItemserv = vlUnitPedidovendaItemserv;
	}

	/**
	 * The original unit value is a separate field from vlUnitPedidovendaItemserv. Changing the
	 * current unit value leaves this one untouched, so both can be read to compare them.
	 */
	public Double getVlUnitPedidovendaItemservOriginal() {
		return vlUnitPedidovendaItemservOriginal;
	}

	public void setVlUnitPedidovendaItemservOriginal(Double vlUnitPedidovendaItemservOriginal) {
		this.vlUnitPedidovendaItemservOriginal = vlUnitPedidovendaItemservOriginal;
	}

	/**
	 * Returns the third unit-value field, vlUnittabPedidovendaItemser. Like the other two unit
	 * values, it is set only through its own setter and never copied from them.
	 */
	public Double getVlUnittabPedidovendaItemser() {
		return vlUnittabPedidovendaItemser;
	}

	/**
	 * Stores the argument as given, with no rounding. The scale of the stored value is whatever
	 * the caller passes in.
	 */
	public void setVlUnittabPedidovendaItemser(Double vlUnittabPedidovendaItemser) {
		this.vlUnittabPedidovendaItemser = vlUnittabPedidovendaItemser;
	}
}
