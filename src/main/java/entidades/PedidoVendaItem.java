package entidades;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime derives one from the class shape, so adding,
 * removing or retyping any field makes previously serialized items unreadable. Serialization also
 * succeeds only if every non-null object field held here is itself Serializable.
 */
@SuppressWarnings("serial")
public class PedidoVendaItem implements Serializable{
  
    /**
     * The int identifiers default to 0 when never set, so 0 cannot be told apart from "not
     * assigned". They are kept apart from the matching objects declared further down, so
     * setProdutoId leaves produto untouched and setProduto leaves produtoId untouched.
     */
    private int almoxarifadoId;
    private int cfopId;
    private int pedidoVendaId;
    private int pedidoVendaItemId;
    private int produtoId;
    /**
     * Quantity, prices, percentages and totals in this first block have no initializer and stay
     * null until set. Unboxing one into a primitive double before its setter runs throws
     * NullPointerException, and the class derives none of them from the others.
     */
    private Double qtPedidoVendaItem;
    private int vendedorId;
    private Double vlPrecoTabPedidoVendaItem;
    private Double vlTotalPedidoVendaItem;
    private Double vlUnitPedidoVendaItem;
    private Double pcDescPedidoVendaItem;
    private Double pcDescTabelaPrecoPedidoVendaItem;
    /**
     * Kept as plain text; nothing in this class parses it or checks its format.
     */
    private String dtDigitacaoPedidoVendaItem;
    private String dsProdutoPedidoVendaItem;
    /**
     * Fields prefixed bo hold Strings, not booleans, and this class does not check which values
     * they receive.
     */
    private String boPromocaoPedidoVendaItem;
    private Usuario usuario;
    private Vendedor vendedor;
    /**
     * Held alongside usuario and not synchronised with it; the same goes for vendedorId and
     * vendedor.
     */
    private int usuarioId;
    private Double pcVarComPedidoVendaItem;
    private Double pcComissaoPedidoVendaItem;
    private Double pcDescComPedidoVendaItem;
    /**
     * Boxed flag with no default and no null guard in its getter, unlike selecionado, so it reads
     * back null until a setter runs.
     */
    private Boolean editouVlUnitPedidoVentaItem;
    private Boolean selecionado;
    private DadoHistorico dadoHistorico;
    private String obsProdutoPedidoVendaItem;
    //IPI
    private Double bcIpiPedidoVendaItem = 0.0;
    private Double pcIpiPedidoVendaItem = 0.0;
    private Double vlIpiPedidoVenda = 0.0;
    /**
     * Kept as a String code separate from the situacaoTributariaIpi object; setting one never
     * changes the other.
     */
    private String situacaoTributariaIpiId;
    //ST
    private Double pcMvaSubPedidoVendaItem = 0.0;
    private Double pcReducaoBaseIcmsSubstTrib = 0.0;
    private Double pcExSubPedidoVendaItem = 0.0;
    private Double vlBcIcmsSubPedidoVendaItem = 0.0;
    private Double vlIcmsSubPedidoVendaItem = 0.0;
    private Double pcRedIcmsPedidoVendaItem = 0.0;
    private String boSubstPedidoVendaItem;
    private String boLembrete;
    /**
     * Same arrangement as the IPI code: this String and the situacaoTributaria object are
     * independent.
     */
    private String situacaoTributariaId;

    /**
     * The three vlSuframa amounts are read together by getVlSuframa, which adds them without null
     * checks, so keeping them non-null matters more here than for other fields.
     */
    private Double vlSuframaCofinsPedItem = 0.0;
    private Double vlSuframaPedidovendaItem = 0.0;
    private Double vlSuframaPisPedItem = 0.0;
    private Double pcSuframaCofinsPedItem = 0.0;
    private Double pcSuframaPedidovendaItem = 0.0;
    private Double pcSuframaPisPedItem = 0.0;
    private Double vlFrete = 0.0;
    /**
     * Base and tax amounts are only stored; nothing here derives vlIcms from vlBaseIcms or from
     * any percentage.
     */
    private Double vlBaseIcms = 0.0;
    private Double vlIcms = 0.0;
    /**
     * These two start null while the fields around them start at 0.0, so callers must not assume
     * the zero default for them.
     */
    private Double vlDescontoPedidoVendaItem;
    private Double vlItemComDescontosPedido;
    /**
     * Starts at 0.0 while qtPedidoVendaItem starts null. Nothing in the class copies the current
     * quantity into it.
     */
    private Double qtPedidoVendaItemAntigo = 0.0;
    
    //Objetos
    
    private Produto produto;
    private PedidoVenda pedidoVenda;
    private TabelaPrecoProduto tabelaPrecoProduto;
    private Cfop cfop;
    private SituacaoTributariaIpi situacaoTributariaIpi;
    private SituacaoTributaria situacaoTributaria;
    
    //Construtor da classe
	public PedidoVendaItem(){
		// Each related object is created empty so that, on a new item, every object getter returns
		// a non-null instance and callers can chain calls such as getProduto() without a check. A
		// setter can still store null, after which that no longer holds.
		produto = new Produto();
		pedidoVenda = new PedidoVenda();
		tabelaPrecoProduto = new TabelaPrecoProduto();
		usuario = new Usuario();
		vendedor = new Vendedor();
		dadoHistorico = new DadoHistorico();
		cfop = new Cfop();
		situacaoTributariaIpi = new SituacaoTributariaIpi();
		situacaoTributaria = new SituacaoTributaria();
	}
    
    //Fim construtor da classe

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public PedidoVenda getPedidoVenda() {
		return pedidoVenda;
	}

	public void setPedidoVenda(PedidoVenda pedidoVenda) {
		this.pedidoVenda = pedidoVenda;
	}

	public int getAlmoxarifadoId() {
		return almoxarifadoId;
	}

	public void setAlmoxarifadoId(int almoxarifadoId) {
		this.almoxarifadoId = almoxarifadoId;
	}

	public int getCfopId() {
		return cfopId;
	}

	public void setCfopId(int cfopId) {
		this.cfopId = cfopId;
	}

	public int getPedidoVendaId() {
		return pedidoVendaId;
	}

	public void setPedidoVendaId(int pedidoVendaId) {
		this.pedidoVendaId = pedidoVendaId;
	}

	public int getPedidoVendaItemId() {
		return pedidoVendaItemId;
	}

	public void setPedidoVendaItemId(int pedidoVendaItemId) {
		this.pedidoVendaItemId = pedidoVendaItemId;
	}

	public int getProdutoId() {
		return produtoId;
	}

	public void setProdutoId(int produtoId) {
		this.produtoId = produtoId;
	}

	public Double getQtPedidoVendaItem() {
		return qtPedidoVendaItem;
	}

	/**
	 * Stored as given: null, zero and negative quantities are all accepted, and
	 * vlTotalPedidoVendaItem is not recalculated when this changes.
	 */
	public void setQtPedidoVendaItem(Double qtPedidoVendaItem) {
		this.qtPedidoVendaItem = qtPedidoVendaItem;
	}

	public int getVendedorId() {
		return vendedorId;
	}

	public void setVendedorId(int vendedorId) {
		this.vendedorId = vendedorId;
	}

	public Double getVlPrecoTabPedidoVendaItem() {
		return vlPrecoTabPedidoVendaItem;
	}

	public void setVlPrecoTabPedidoVendaItem(Double vlPrecoTabPedidoVendaItem) {
		this.vlPrecoTabPedidoVendaItem = vlPrecoTabPedidoVendaItem;
	}

	public Double getVlTotalPedidoVendaItem() {
		return vlTotalPedidoVendaItem;
	}

	/**
	 * The total is stored, not derived. Changing quantity, unit price or discount leaves it at
	 * whatever was last set here.
	 */
	public void setVlTotalPedidoVendaItem(Double vlTotalPedidoVendaItem) {
		this.vlTotalPedidoVendaItem = vlTotalPedidoVendaItem;
	}

	public Double getVlUnitPedidoVendaItem() {
		return vlUnitPedidoVendaItem;
	}

	/**
	 * Stored as given; this neither sets editouVlUnitPedidoVentaItem nor touches the total.
	 */
	public void setVlUnitPedidoVendaItem(Double vlUnitPedidoVendaItem) {
		this.vlUnitPedidoVendaItem = vlUnitPedidoVendaItem;
	}

	public Double getPcDescPedidoVendaItem() {
		return pcDescPedidoVendaItem;
	}

	public void setPcDescPedidoVendaItem(Double pcDescPedidoVendaItem) {
		this.pcDescPedidoVendaItem = pcDescPedidoVendaItem;
	}

	public TabelaPrecoProduto getTabelaPrecoProduto() {
		return tabelaPrecoProduto;
	}

	public void setTabelaPrecoProduto(TabelaPrecoProduto tabelaPrecoProduto) {
		this.tabelaPrecoProduto = tabelaPrecoProduto;
	}

	public String getDtDigitacaoPedidoVendaItem() {
		return dtDigitacaoPedidoVendaItem;
	}

	public void setDtDigitacaoPedidoVendaItem(String dtDigitacaoPedidoVendaItem) {
		this.dtDigitacaoPedidoVendaItem = dtDigitacaoPedidoVendaItem;
	}

	public String getDsProdutoPedidoVendaItem() {
		return dsProdutoPedidoVendaItem;
	}

	public void setDsProdutoPedidoVendaItem(String dsProdutoPedidoVendaItem) {
		this.dsProdutoPedidoVendaItem = dsProdutoPedidoVendaItem;
	}

	public String getBoPromocaoPedidoVendaItem() {
		return boPromocaoPedidoVendaItem;
	}

	public void setBoPromocaoPedidoVendaItem(String boPromocaoPedidoVendaItem) {
		this.boPromocaoPedidoVendaItem = boPromocaoPedidoVendaItem;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Vendedor getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedor vendedor) {
		this.vendedor = vendedor;
	}

	public int getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(int usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Double getPcVarComPedidoVendaItem() {
		return pcVarComPedidoVendaItem;
	}

	public void setPcVarComPedidoVendaItem(Double pcVarComPedidoVendaItem) {
		this.pcVarComPedidoVendaItem = pcVarComPedidoVendaItem;
	}

	public Double getPcComissaoPedidoVendaItem() {
		return pcComissaoPedidoVendaItem;
	}

	public void setPcComissaoPedidoVendaItem(Double pcComissaoPedidoVendaItem) {
		this.pcComissaoPedidoVendaItem = pcComissaoPedidoVendaItem;
	}

	public Double getPcDescComPedidoVendaItem() {
		return pcDescComPedidoVendaItem;
	}

	public void setPcDescComPedidoVendaItem(Double pcDescComPedidoVendaItem) {
		this.pcDescComPedidoVendaItem = pcDescComPedidoVendaItem;
	}

	public Boolean getEditouVlUnitPedidoVentaItem() {
		return editouVlUnitPedidoVentaItem;
	}

	public void setEditouVlUnitPedidoVentaItem(Boolean editouVlUnitPedidoVentaItem) {
		this.editouVlUnitPedidoVentaItem = editouVlUnitPedidoVentaItem;
	}

	public Boolean getSelecionado() {
		// Null is read as false so callers can unbox the result directly in a condition. As a
		// result, setSelecionado(null) and setSelecionado(false) read back the same.
		return selecionado == null ? false : selecionado;
	}

	public void setSelecionado(Boolean selecionado) {
		this.selecionado = selecionado;
	}

	public DadoHistorico getDadoHistorico() {
		return dadoHistorico;
	}

	public void setDadoHistorico(DadoHistorico dadoHistorico) {
		this.dadoHistorico = dadoHistorico;
	}

	public Double getPcDescTabelaPrecoPedidoVendaItem() {
		return pcDescTabelaPrecoPedidoVendaItem;
	}

	public void setPcDescTabelaPrecoPedidoVendaItem(Double pcDescTabelaPrecoPedidoVendaItem) {
		this.pcDescTabelaPrecoPedidoVendaItem = pcDescTabelaPrecoPedidoVendaItem;
	}

	public String getObsProdutoPedidoVendaItem() {
		// Null comes back as an empty string so callers can concatenate or measure it without a
		// check. The field itself still holds null.
		return obsProdutoPedidoVendaItem == null ? "" : obsProdutoPedidoVendaItem;
	}

	public void setObsProdutoPedidoVendaItem(String obsProdutoPedidoVendaItem) {
		this.obsProdutoPedidoVendaItem = obsProdutoPedidoVendaItem;
	}

	public String getSituacaoTributariaIpiId() {
		return situacaoTributariaIpiId;
	}

	public void setSituacaoTributariaIpiId(String situacaoTributariaIpiId) {
		this.situacaoTributariaIpiId = situacaoTributariaIpiId;
	}

	public Double getBcIpiPedidoVendaItem() {
		return bcIpiPedidoVendaItem;
	}

	public void setBcIpiPedidoVendaItem(Double bcIpiPedidoVendaItem) {
		this.bcIpiPedidoVendaItem = bcIpiPedidoVendaItem;
	}

	public Double getPcIpiPedidoVendaItem() {
		return pcIpiPedidoVendaItem;
	}

	public void setPcIpiPedidoVendaItem(Double pcIpiPedidoVendaItem) {
		this.pcIpiPedidoVendaItem = pcIpiPedidoVendaItem;
	}

	public Double getVlIpiPedidoVenda() {
		return vlIpiPedidoVenda;
	}

	public void setVlIpiPedidoVenda(Double vlIpiPedidoVenda) {
		this.vlIpiPedidoVenda = vlIpiPedidoVenda;
	}

	public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	public SituacaoTributariaIpi getSituacaoTributariaIpi() {
		return situacaoTributariaIpi;
	}

	public void setSituacaoTributariaIpi(SituacaoTributariaIpi situacaoTributariaIpi) {
		this.situacaoTributariaIpi = situacaoTributariaIpi;
	}

	public Double getPcMvaSubPedidoVendaItem() {
		return pcMvaSubPedidoVendaItem;
	}

	public void setPcMvaSubPedidoVendaItem(Double pcMvaSubPedidoVendaItem) {
		this.pcMvaSubPedidoVendaItem = pcMvaSubPedidoVendaItem;
	}

	public Double getPcReducaoBaseIcmsSubstTrib() {
		return pcReducaoBaseIcmsSubstTrib;
	}

	public void setPcReducaoBaseIcmsSubstTrib(Double pcReducaoBaseIcmsSubstTrib) {
		this.pcReducaoBaseIcmsSubstTrib = pcReducaoBaseIcmsSubstTrib;
	}

	public Double getPcExSubPedidoVendaItem() {
		return pcExSubPedidoVendaItem;
	}

	public void setPcExSubPedidoVendaItem(Double pcExSubPedidoVendaItem) {
		this.pcExSubPedidoVendaItem = pcExSubPedidoVendaItem;
	}

	public Double getVlBcIcmsSubPedidoVendaItem() {
		return vlBcIcmsSubPedidoVendaItem;
	}

	public void setVlBcIcmsSubPedidoVendaItem(Double vlBcIcmsSubPedidoVendaItem) {
		this.vlBcIcmsSubPedidoVendaItem = vlBcIcmsSubPedidoVendaItem;
	}

	public Double getVlIcmsSubPedidoVendaItem() {
		return vlIcmsSubPedidoVendaItem;
	}

	public void setVlIcmsSubPedidoVendaItem(Double vlIcmsSubPedidoVendaItem) {
		this.vlIcmsSubPedidoVendaItem = vlIcmsSubPedidoVendaItem;
	}

	public String getSituacaoTributariaId() {
		return situacaoTributariaId;
	}

	public void setSituacaoTributariaId(String situacaoTributariaId) {
		this.situacaoTributariaId = situacaoTributariaId;
	}

	public SituacaoTributaria getSituacaoTributaria() {
		return situacaoTributaria;
	}

	public void setSituacaoTributaria(SituacaoTributaria situacaoTributaria) {
		this.situacaoTributaria = situacaoTributaria;
	}

	public Double getPcRedIcmsPedidoVendaItem() {
		// Returns 0.0 for null, so setPcRedIcmsPedidoVendaItem(null) reads back as no reduction.
		// The other getters in the ST group have no such guard and return null as stored.
		return pcRedIcmsPedidoVendaItem == null ? 0.0 : pcRedIcmsPedidoVendaItem;
	}

	public void setPcRedIcmsPedidoVendaItem(Double pcRedIcmsPedidoVendaItem) {
		this.pcRedIcmsPedidoVendaItem = pcRedIcmsPedidoVendaItem;
	}

	public String getBoSubstPedidoVendaItem() {
		return boSubstPedidoVendaItem;
	}

	public void setBoSubstPedidoVendaItem(String boSubstPedidoVendaItem) {
		this.boSubstPedidoVendaItem = boSubstPedidoVendaItem;
	}

	public String getBoLembrete() {
		return boLembrete;
	}

	public void setBoLembrete(String boLembrete) {
		this.boLembrete = boLembrete;
	}

	public Double getVlSuframaCofinsPedItem() {
		return vlSuframaCofinsPedItem;
	}

	public void setVlSuframaCofinsPedItem(Double vlSuframaCofinsPedItem) {
		this.vlSuframaCofinsPedItem = vlSuframaCofinsPedItem;
	}

	public Double getVlSuframaPedidovendaItem() {
		return vlSuframaPedidovendaItem;
	}

	public void setVlSuframaPedidovendaItem(Double vlSuframaPedidovendaItem) {
		this.vlSuframaPedidovendaItem = vlSuframaPedidovendaItem;
	}

	public Double getVlSuframaPisPedItem() {
		return vlSuframaPisPedItem;
	}

	public void setVlSuframaPisPedItem(Double vlSuframaPisPedItem) {
		this.vlSuframaPisPedItem = vlSuframaPisPedItem;
	}

	public Double getPcSuframaCofinsPedItem() {
		return pcSuframaCofinsPedItem;
	}

	public void setPcSuframaCofinsPedItem(Double pcSuframaCofinsPedItem) {
		this.pcSuframaCofinsPedItem = pcSuframaCofinsPedItem;
	}

	public Double getPcSuframaPedidovendaItem() {
		return pcSuframaPedidovendaItem;
	}

	public void setPcSuframaPedidovendaItem(Double pcSuframaPedidovendaItem) {
		this.pcSuframaPedidovendaItem = pcSuframaPedidovendaItem;
	}

	public Double getPcSuframaPisPedItem() {
		return pcSuframaPisPedItem;
	}

	public void setPcSuframaPisPedItem(Double pcSuframaPisPedItem) {
		this.pcSuframaPisPedItem = pcSuframaPisPedItem;
	}

	public Double getVlFrete() {
		return vlFrete;
	}

	public void setVlFrete(Double vlFrete) {
		this.vlFrete = vlFrete;
	}

	public Double getVlSuframa() {
		// Sums the three stored amounts: for example, 1.5, 2.0 and 0.5 give 4.0, and a fresh item
		// gives 0.0 from the initial zeros. Each getter result is unboxed, so if any of the three
		// was set to null this throws NullPointerException. There is no setter, so the value is
		// always derived on read.
		return getVlSuframaCofinsPedItem() + getVlSuframaPedidovendaItem() + getVlSuframaPisPedItem();
	}

	public Double getVlBaseIcms() {
		return vlBaseIcms;
	}

	public void setVlBaseIcms(Double vlBaseIcms) {
		this.vlBaseIcms = vlBaseIcms;
	}

	public Double getVlIcms() {
		return vlIcms;
	}

	public void setVlIcms(Double vlIcms) {
		this.vlIcms = vlIcms;
	}

	public Double getVlDescontoPedidoVendaItem() {
		return vlDescontoPedidoVendaItem;
	}

	public void setVlDescontoPedidoVendaItem(Double vlDescontoPedidoVendaItem) {
		this.vlDescontoPedidoVendaItem = vlDescontoPedidoVendaItem;
	}

	public Double getVlItemComDescontosPedido() {
		return vlItemComDescontosPedido;
	}

	public void setVlItemComDescontosPedido(Double vlItemComDescontosPedido) {
		this.vlItemComDescontosPedido = vlItemComDescontosPedido;
	}

	public Double getQtPedidoVendaItemAntigo() {
		return qtPedidoVendaItemAntigo;
	}

	public void setQtPedidoVendaItemAntigo(Double qtPedidoVendaItemAntigo) {
		// Only stores the value; nothing in this class compares it with qtPedidoVendaItem or
		// refreshes it when the quantity changes.
		this.qtPedidoVendaItemAntigo = qtPedidoVendaItemAntigo;
	}
    
}
