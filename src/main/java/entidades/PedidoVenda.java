/*
 * Holds one sales order as a mutable, serializable bean. It stores scalar values for totals, tax
 * amounts, discount percentages, notes, coordinates and date-time text, plus references to related
 * objects, two line lists and a signature. Most scalar fields carry a column name through the
 * NomeColuna annotation, and the class carries a table name through NomeTabela, while the related
 * objects, the lists, the signature bytes and several state fields carry none. Callers fill an
 * order through setters or through the copy constructor, and read it back through getters that
 * hand out the stored references directly. No method here computes or validates anything, and each
 * related object and its numeric id sit in separate fields that this class never keeps in step.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The table name sits on the class and column names sit on single fields below. Because the class
 * is Serializable, serializing an order also walks its related objects, lists and byte array, so
 * each of them that is not null must itself be serializable for that to succeed.
 */
@NomeTabela(nomeTabela = "PEDIDOVENDA")
public class PedidoVenda implements Serializable {


    /**
     * Primitive int, so an unset user id reads as 0 rather than null; the same holds for every int
     * id field in this class.
     */
    @NomeColuna(nomeColuna = "USUARIOID")
    private int usuarioId;

    @NomeColuna(nomeColuna = "VL_DESCSUFRAMA_PEDIDOVENDA")
    private Double vlDescsuframaPedidovenda;

    /**
     * Status flag kept as text and starting at "NAO", so a new order reads as not yet sent without
     * any setter call; the copy constructor carries the current value over.
     */
    @NomeColuna(nomeColuna = "BO_STATUS_ENVIADO_PEDIDOVENDA")
    private String boStatusEviadoPedidoVenda = "NAO";

    /**
     * The only Double field with a starting value; every other Double field stays null until set,
     * so callers that unbox them into double arithmetic must check for null first.
     */
    @NomeColuna(nomeColuna = "PC_DESC_PADRAO")
    private Double pcDescPadrao = 0.0;

    /**
     * Starts at "NAO" like the other flag strings; it is read through two getters,
     * isBoCarregadoDoSeven and getBoCarregadoDoSeven, which return the same value.
     */
    @NomeColuna(nomeColuna = "BO_CARREGADO_DO_SEVEN")
    private String boCarregadoDoSeven = "NAO";
    /**
     * Flag text starting at "NAO"; nothing in this class ties it to nomeAssinatura or
     * bytesAssinatura, so whoever stores a signature sets this flag separately.
     */
    @NomeColuna(nomeColuna = "BO_ASSINADO")
    private String boAssinado = "NAO";
    /**
     * Each related object starts as a fresh empty instance, so its getter returns a usable object
     * instead of null on a new order; a setter given null replaces it with null.
     */
    private CadCftvCliente cadCftvCliente = new CadCftvCliente();
    private Cfop cfop = new Cfop();
    private Serie serie = new Serie();
    private FormaCobranca formaCobranca = new FormaCobranca();
    private FormaPagto formaPagto = new FormaPagto();
    private TabelaPreco tabelaPreco = new TabelaPreco();
    private Vendedor vendedor = new Vendedor();
    private Empresa empresa = new Empresa();
    private TabelaPrecoVendedor tabelaPrecoVendedor = new TabelaPrecoVendedor();
    private Filial filial = new Filial();
    /**
     * Declared as ArrayList rather than List because its getter and setter use that type; the copy
     * constructor relies on this list already existing when it adds the source's items into it.
     */
    private ArrayList<PedidoVendaItem> pedidoVendaItems = new ArrayList<>();
    /**
     * Typed as List, unlike the item list above; the copy constructor shares this list with its
     * source instead of building a new one.
     */
    private List<PedidoVendaItemServ> pedidoVendaItemsServ = new ArrayList<>();
    private PedidoVendaPreCadastroCliente pedidoVendaPreCadastroCliente = new PedidoVendaPreCadastroCliente();
    private TipoPedido tipoPedido = new TipoPedido();

    /**
     * Carries no column annotation, unlike pedidoVendaIdSeven further down, which does.
     */
    private int pedidoVendaId;
    @NomeColuna(nomeColuna = "VL_TOTALPROD_PEDIDOVENDA")
    private Double vlTotalProdPedidoVenda;
    /**
     * No column annotation, and nothing in this class derives it from the discount percentage
     * fields; it holds whatever a caller last set.
     */
    private Double percentualMedioDeDesconto;

    @NomeColuna(nomeColuna = "DT_PEDIDOVENDA")
    private String dtPedidoVenda;

    @NomeColuna(nomeColuna = "PEDIDOVENDAID_SEVEN")
    private int pedidoVendaIdSeven;

    /**
     * Boolean wrapper, null until set, so unboxing it in a condition on a new order throws
     * NullPointerException; the other Boolean fields behave the same way.
     */
    private Boolean boEditandoPedido;

    @NomeColuna(nomeColuna = "OBS_PED1_PEDIDOVENDA")
    private String obsPed1PedidoVenda;

    @NomeColuna(nomeColuna = "OBS_PED2_PEDIDOVENDA")
    private String obsPed2PedidoVenda;


    @NomeColuna(nomeColuna = "PC_DESC1_PEDIDOVENDA")
    private Double pcDesc1PedidoVenda;

    @NomeColuna(nomeColuna = "PC_DESC2_PEDIDOVENDA")
    private Double pcDesc2PedidoVenda;

    @NomeColuna(nomeColuna = "PC_DESC3_PEDIDOVENDA")
    private Double pcDesc3PedidoVenda;

    @NomeColuna(nomeColuna = "PC_DESC4_PEDIDOVENDA")
    private Double pcDesc4PedidoVenda;

    @NomeColuna(nomeColuna = "PC_DESC5_PEDIDOVENDA")
    private Double pcDesc5PedidoVenda;

    @NomeColuna(nomeColuna = "PC_DESC6_PEDIDOVENDA")
    private Double pcDesc6PedidoVenda;

    @NomeColuna(nomeColuna = "PC_DESC_EXTRA_PEDIDOVENDA")
    private Double pcDescExtraPedidoVenda;

    @NomeColuna(nomeColuna = "PC_DESC_TOTAL_PROD")
    private Double pcDescTotalProd;

    @NomeColuna(nomeColuna = "PC_DESC_COMISSAO")
    private Double pcDescComissao;

    @NomeColuna(nomeColuna = "PC_DESCONTOPROD_PEDIDOVENDA")
    private Double pcDescontoProdPedidoVenda;

    @NomeColuna(nomeColuna = "VL_DESCONTOPROD_PEDIDOVENDA")
    private Double vlDescontoProdPedidoVenda;

    private Boolean isPedidoVendaEdicao;
    /**
     * Status text with no column annotation and no starting value, kept apart from the
     * boStatusEviadoPedidoVenda flag; setting one does not change the other.
     */
    private String statusPedidoVenda;
    private Boolean isSelecionadoEnviar;

    /**
     * Commission type text with no column annotation, stored next to the annotated commission base
     * value below.
     */
    private String tpComissaoPedidoVenda;

    @NomeColuna(nomeColuna = "VL_BASECOM_PEDIDOVENDA")
    private Double vlBaseComPedidoVenda;

    /**
     * First of two groups of coordinates plus date-time text; values are stored exactly as given,
     * with no range or format check.
     */
    @NomeColuna(nomeColuna = "LATITUDE_DIGITACAO")
    private Double latitudeDigitacao;

    @NomeColuna(nomeColuna = "LONGITUDE_DIGITACAO")
    private Double longitudeDigitacao;

    @NomeColuna(nomeColuna = "DATA_HORA_DIGITACAO")
    private String dataHoraDigitacao;

    /**
     * Second coordinate and date-time group, filled independently of the first group.
     */
    @NomeColuna(nomeColuna = "LATITUDE_ENVIO")
    private Double latitudeEnvio;

    @NomeColuna(nomeColuna = "LONGITUDE_ENVIO")
    private Double longitudeEnvio;

    @NomeColuna(nomeColuna = "DATA_HORA_ENVIO")
    private String dataHoraEnvio;

    @NomeColuna(nomeColuna = "VL_TOTAL_PEDIDOVENDA")
    private Double vlTotalPedidoVenda;

    @NomeColuna(nomeColuna = "VL_IPI_PEDIDOVENDA")
    private Double vlIpiPedidoVenda;

    @NomeColuna(nomeColuna = "VL_BASEIPI_PEDIDOVENDA")
    private Double vlBaseIpiPedidoVenda;

    @NomeColuna(nomeColuna = "VL_BASESUBST_PEDIDOVENDA")
    private Double vlBaseSubstPedidoVenda;

    @NomeColuna(nomeColuna = "VL_ICMSSUBST_PEDIDOVENDA")
    private Double vlIcmsSubstPedidoVenda;

    @NomeColuna(nomeColuna = "VL_BASEICMS_PEDIDOVENDA")
    private Double vlBaseIcmsPedidoVenda;

    @NomeColuna(nomeColuna = "VL_ICMS_PEDIDOVENDA")
    private Double vlIcmsPedidoVenda;

    /**
     * Plain id kept beside the formaCobranca object; setFormaCobranca does not change it and
     * setFormaCobrancaId does not change the object, so a caller that sets one must set the other
     * to keep them matching. The same applies to every id field from here down to tipoPedidoId.
     */
    @NomeColuna(nomeColuna = "FORMACOBRANCAID")
    private int formaCobrancaId;

    @NomeColuna(nomeColuna = "FORMAPAGTOID")
    private int formaPagtoId;

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;

    @NomeColuna(nomeColuna = "CADCFTVID")
    private int cadCftvId;

    @NomeColuna(nomeColuna = "VENDEDORID")
    private int vendedorId;

    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;

    @NomeColuna(nomeColuna = "TIPOPEDIDOID")
    private int tipoPedidoId;

    /**
     * Stored as given and not derived from the size of pedidoVendaItems. For example, after two
     * items are added to the list, the list size is 2 while this stays null until
     * setQuantidadeItensNoPedido is called.
     */
    private Integer quantidadeItensNoPedido;

    @NomeColuna(nomeColuna = "NOME_ASSINATURA")
    private String nomeAssinatura;

    /**
     * Raw signature bytes with no column annotation; the getter, the setter and the copy
     * constructor all pass the same array object, so a change to its contents shows through every
     * holder.
     */
    private byte[] bytesAssinatura;





    /************************************************************************************************************************
     *CONSTRUTOR                                                                                                             *
     ***********************************************************************************************************************/

    public PedidoVenda() { }

    /**
     * Copies the source field by field and throws NullPointerException if the source is null.
     * Numbers and strings end up independent. Related objects, the service list and the signature
     * array are shared by reference, while the item list is a new list holding the same item
     * objects. For example, with a 3-item source, adding a fourth item to the copy leaves the
     * source at 3, but changing a field of one of the shared items, or adding a service line,
     * shows in both orders.
     */
    public PedidoVenda(PedidoVenda pedidoVenda) {

        this.usuarioId = pedidoVenda.usuarioId;
        this.vlDescsuframaPedidovenda = pedidoVenda.vlDescsuframaPedidovenda;
        this.pedidoVendaId = pedidoVenda.pedidoVendaId;
        this.vlTotalProdPedidoVenda = pedidoVenda.vlTotalProdPedidoVenda;
        this.percentualMedioDeDesconto = pedidoVenda.percentualMedioDeDesconto;
        this.dtPedidoVenda = pedidoVenda.dtPedidoVenda;
        this.pedidoVendaIdSeven = pedidoVenda.pedidoVendaIdSeven;
        this.boStatusEviadoPedidoVenda = pedidoVenda.boStatusEviadoPedidoVenda;
        this.boEditandoPedido = pedidoVenda.boEditandoPedido;
        this.obsPed1PedidoVenda = pedidoVenda.obsPed1PedidoVenda;
        this.obsPed2PedidoVenda = pedidoVenda.obsPed2PedidoVenda;
        this.pcDesc1PedidoVenda = pedidoVenda.pcDesc1PedidoVenda;
        this.pcDesc2PedidoVenda = pedidoVenda.pcDesc2PedidoVenda;
        this.pcDesc3PedidoVenda = pedidoVenda.pcDesc3PedidoVenda;
        this.pcDesc4PedidoVenda = pedidoVenda.pcDesc4PedidoVenda;
        this.pcDesc5PedidoVenda = pedidoVenda.pcDesc5PedidoVenda;
        this.pcDesc6PedidoVenda = pedidoVenda.pcDesc6PedidoVenda;
        this.pcDescExtraPedidoVenda = pedidoVenda.pcDescExtraPedidoVenda;
        this.pcDescTotalProd = pedidoVenda.pcDescTotalProd;
        this.pcDescComissao = pedidoVenda.pcDescComissao;
        this.pcDescontoProdPedidoVenda = pedidoVenda.pcDescontoProdPedidoVenda;
        this.vlDescontoProdPedidoVenda = pedidoVenda.vlDescontoProdPedidoVenda;
        this.cadCftvCliente = pedidoVenda.cadCftvCliente;
        this.cfop = pedidoVenda.cfop;
        this.formaCobranca = pedidoVenda.formaCobranca;
        this.formaPagto = pedidoVenda.formaPagto;
        this.tabelaPreco = pedidoVenda.tabelaPreco;
        this.vendedor = pedidoVenda.vendedor;
        this.empresa = pedidoVenda.empresa;
        this.tabelaPrecoVendedor = pedidoVenda.tabelaPrecoVendedor;
        this.filial = pedidoVenda.filial;
        // addAll copies element references into the list this object's field initializer created;
        // if the source's list was set to null, this throws NullPointerException.
        this.pedidoVendaItems.addAll(pedidoVenda.pedidoVendaItems);
        this.isPedidoVendaEdicao = pedidoVenda.isPedidoVendaEdicao;
        this.statusPedidoVenda = pedidoVenda.statusPedidoVenda;
        this.isSelecionadoEnviar = pedidoVenda.isSelecionadoEnviar;
        this.tpComissaoPedidoVenda = pedidoVenda.tpComissaoPedidoVenda;
        this.vlBaseComPedidoVenda = pedidoVenda.vlBaseComPedidoVenda;
        this.pcDescPadrao = pedidoVenda.pcDescPadrao;
        // Shared reference, like the other related objects, so edits made to it through either
        // order affect both.
        this.pedidoVendaPreCadastroCliente = pedidoVenda.pedidoVendaPreCadastroCliente;

        this.latitudeDigitacao = pedidoVenda.latitudeDigitacao;
        this.longitudeDigitacao = pedidoVenda.longitudeDigitacao;
        this.dataHoraDigitacao = pedidoVenda.dataHoraDigitacao;
        this.latitudeEnvio = pedidoVenda.latitudeEnvio;
        this.longitudeEnvio = pedidoVenda.longitudeEnvio;
        this.dataHoraEnvio = pedidoVenda.dataHoraEnvio;
        this.tipoPedido = pedidoVenda.tipoPedido;

        this.vlTotalPedidoVenda = pedidoVenda.vlTotalPedidoVenda;
        this.vlIpiPedidoVenda = pedidoVenda.vlIpiPedidoVenda;
        this.vlBaseIpiPedidoVenda = pedidoVenda.vlBaseIpiPedidoVenda;
        this.vlBaseSubstPedidoVenda = pedidoVenda.vlBaseSubstPedidoVenda;
        this.vlIcmsSubstPedidoVenda = pedidoVenda.vlIcmsSubstPedidoVenda;
        this.vlBaseIcmsPedidoVenda = pedidoVenda.vlBaseIcmsPedidoVenda;
        this.vlIcmsPedidoVenda = pedidoVenda.vlIcmsPedidoVenda;

        this.serie = pedidoVenda.serie;

        this.boCarregadoDoSeven = pedidoVenda.boCarregadoDoSeven;

        this.formaCobrancaId = pedidoVenda.formaCobrancaId;
        this.formaPagtoId = pedidoVenda.formaPagtoId;
        this.tabelaPrecoId = pedidoVenda.tabelaPrecoId;
        this.cadCftvId = pedidoVenda.cadCftvId;
        this.vendedorId = pedidoVenda.vendedorId;
        this.filialId = pedidoVenda.filialId;
        this.empresaId = pedidoVenda.empresaId;
        this.tipoPedidoId = pedidoVenda.tipoPedidoId;

        this.quantidadeItensNoPedido = pedidoVenda.quantidadeItensNoPedido;
        this.nomeAssinatura = pedidoVenda.nomeAssinatura;
        // Assigned, not copied. Both orders now hold the same service list, so adding or removing
        // a service line through one changes the other.
        this.pedidoVendaItemsServ = pedidoVenda.pedidoVendaItemsServ;
        // Same array object in both orders, so writing into it from either side changes the
        // signature of both.
        this.bytesAssinatura = pedidoVenda.bytesAssinatura;
        this.boAssinado = pedidoVenda.boAssinado;
    }

////      FIM CONSTRUTOR****************************************************************************************************

    public TabelaPreco getTabelaPreco() {
        return tabelaPreco;
    }

    /**
     * Replaces the object reference only; tabelaPrecoId keeps its previous value.
     */
    public void setTabelaPreco(TabelaPreco tabelaPreco) {
        this.tabelaPreco = tabelaPreco;
    }

    public Vendedor getVendedor() {
        return vendedor;
    }

    public void setVendedor(Vendedor vendedor) {
        this.vendedor = vendedor;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Filial getFilial() {
        return filial;
    }

    public void setFilial(Filial filial) {
        this.filial = filial;
    }

    public int getPedidoVendaId() {
        return pedidoVendaId;
    }

    public void setPedidoVendaId(int pedidoVendaId) {
        this.pedidoVendaId = pedidoVendaId;
    }

    public Double getVlTotalProdPedidoVenda() {
        return vlTotalProdPedidoVenda;
    }

    public void setVlTotalProdPedidoVenda(Double vlTotalProdPedidoVenda) {
        this.vlTotalProdPedidoVenda = vlTotalProdPedidoVenda;
    }

    public Double getPercentualMedioDeDesconto() {
        return percentualMedioDeDesconto;
    }

    public void setPercentualMedioDeDesconto(Double percentualMedioDeDesconto) {
        this.percentualMedioDeDesconto = percentualMedioDeDesconto;
    }


    public CadCftvCliente getCadCftvCliente() {
        return cadCftvCliente;
    }

    public void setCadCftvCliente(CadCftvCliente cadCftvCliente) {
        this.cadCftvCliente = cadCftvCliente;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public FormaCobranca getFormaCobranca() {
        return formaCobranca;
    }

    public void setFormaCobranca(FormaCobranca formaCobranca) {
        this.formaCobranca = formaCobranca;
    }

    public FormaPagto getFormaPagto() {
        return formaPagto;
    }

    public void setFormaPagto(FormaPagto formaPagto) {
        this.formaPagto = formaPagto;
    }

    public TabelaPrecoVendedor getTabelaPrecoVendedor() {
        return tabelaPrecoVendedor;
    }

    public void setTabelaPrecoVendedor(TabelaPrecoVendedor tabelaPrecoVendedor) {
        this.tabelaPrecoVendedor = tabelaPrecoVendedor;
    }

    public String getBoStatusEviadoPedidoVenda() {
        return boStatusEviadoPedidoVenda;
    }

    /**
     * Stores any text; nothing restricts it to the "NAO" starting value or to a fixed set of
     * values.
     */
    public void setBoStatusEviadoPedidoVenda(String boStatusEviadoPedidoVenda) {
        this.boStatusEviadoPedidoVenda = boStatusEviadoPedidoVenda;
    }

    public String getDtPedidoVenda() {
        return dtPedidoVenda;
    }

    public void setDtPedidoVenda(String dtPedidoVenda) {
        this.dtPedidoVenda = dtPedidoVenda;
    }

    /**
     * Returns the wrapper as stored, which is null if it was never set.
     */
    public Boolean getIsPedidoVendaEdicao() {
        return isPedidoVendaEdicao;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this prefix.
     */
    public void setIsPedidoVendaEdicao(Boolean pedidoVendaEdicao) {
        isPedidoVendaEdicao = pedidoVendaEdicao;
    }

    public String getStatusPedidoVenda() {
        return statusPedidoVenda;
    }

    public void setStatusPedidoVenda(String statusPedidoVenda) {
        this.statusPedidoVenda = statusPedidoVenda;
    }

    public Boolean getBoEditandoPedido() {
        return boEditandoPedido;
    }

    public void setBoEditandoPedido(Boolean boEditandoPedido) {
        this.boEditandoPedido = boEditandoPedido;
    }

    public Boolean getIsSelecionadoEnviar() {
        return isSelecionadoEnviar;
    }

    public void setIsSelecionadoEnviar(Boolean selecionadoEnviar) {
        isSelecionadoEnviar = selecionadoEnviar;
    }

    /**
     * Returns the live list and makes no copy, so callers add or remove items directly on this
     * order.
     */
    public ArrayList<PedidoVendaItem> getPedidoVendaItems() {
        return pedidoVendaItems;
    }

    /**
     * Replaces the list wholesale; passing null makes a later copy constructor call on this order
     * fail inside addAll.
     */
    public void setPedidoVendaItems(ArrayList<PedidoVendaItem> pedidoVendaItems) {
        this.pedidoVendaItems = pedidoVendaItems;
    }

    public int getPedidoVendaIdSeven() {
        return pedidoVendaIdSeven;
    }

    public void setPedidoVendaIdSeven(int pedidoVendaIdSeven) {
        this.pedidoVendaIdSeven = pedidoVendaIdSeven;
    }

    public Double getPcDesc1PedidoVenda() {
        return pcDesc1PedidoVenda;
    }

    public void setPcDesc1PedidoVenda(Double pcDesc1PedidoVenda) {
        this.pcDesc1PedidoVenda = pcDesc1PedidoVenda;
    }

    public Double getPcDesc2PedidoVenda() {
        return pcDesc2PedidoVenda;
    }

    public void setPcDesc2PedidoVenda(Double pcDesc2PedidoVenda) {
        this.pcDesc2PedidoVenda = pcDesc2PedidoVenda;
    }

    public Double getPcDesc3PedidoVenda() {
        return pcDesc3PedidoVenda;
    }

    public void setPcDesc3PedidoVenda(Double pcDesc3PedidoVenda) {
        this.pcDesc3PedidoVenda = pcDesc3PedidoVenda;
    }

    public Double getPcDesc4PedidoVenda() {
        return pcDesc4PedidoVenda;
    }

    public void setPcDesc4PedidoVenda(Double pcDesc4PedidoVenda) {
        this.pcDesc4PedidoVenda = pcDesc4PedidoVenda;
    }

    public Double getPcDescExtraPedidoVenda() {
        return pcDescExtraPedidoVenda;
    }

    public void setPcDescExtraPedidoVenda(Double pcDescExtraPedidoVenda) {
        this.pcDescExtraPedidoVenda = pcDescExtraPedidoVenda;
    }

    public Double getPcDesc5PedidoVenda() {
        return pcDesc5PedidoVenda;
    }

    public void setPcDesc5PedidoVenda(Double pcDesc5PedidoVenda) {
        this.pcDesc5PedidoVenda = pcDesc5PedidoVenda;
    }

    public Double getPcDescTotalProd() {
        return pcDescTotalProd;
    }

    public void setPcDescTotalProd(Double pcDescTotalProd) {
        this.pcDescTotalProd = pcDescTotalProd;
    }

    public Double getPcDescComissao() {
        return pcDescComissao;
    }

    public void setPcDescComissao(Double pcDescComissao) {
        this.pcDescComissao = pcDescComissao;
    }

    public Double getPcDesc6PedidoVenda() {
        return pcDesc6PedidoVenda;
    }

    public void setPcDesc6PedidoVenda(Double pcDesc6PedidoVenda) {
        this.pcDesc6PedidoVenda = pcDesc6PedidoVenda;
    }

    public Double getPcDescontoProdPedidoVenda() {
        return pcDescontoProdPedidoVenda;
    }

    public void setPcDescontoProdPedidoVenda(Double pcDescontoProdPedidoVenda) {
        this.pcDescontoProdPedidoVenda = pcDescontoProdPedidoVenda;
    }

    public Double getVlDescontoProdPedidoVenda() {
        return vlDescontoProdPedidoVenda;
    }

    public void setVlDescontoProdPedidoVenda(Double vlDescontoProdPedidoVenda) {
        this.vlDescontoProdPedidoVenda = vlDescontoProdPedidoVenda;
    }

    /**
     * The only getter here that maps null to an empty string; getObsPed2PedidoVenda returns null
     * as stored, so callers that treat both notes alike must allow for that difference.
     */
    public String getObsPed1PedidoVenda() {
        return obsPed1PedidoVenda == null? "": obsPed1PedidoVenda;
    }

    public void setObsPed1PedidoVenda(String obsPed1PedidoVenda) {
        this.obsPed1PedidoVenda = obsPed1PedidoVenda;
    }

    public String getTpComissaoPedidoVenda() {
        return tpComissaoPedidoVenda;
    }

    public void setTpComissaoPedidoVenda(String tpComissaoPedidoVenda) {
        this.tpComissaoPedidoVenda = tpComissaoPedidoVenda;
    }

    public Double getVlBaseComPedidoVenda() {
        return vlBaseComPedidoVenda;
    }

    public void setVlBaseComPedidoVenda(Double vlBaseComPedidoVenda) {
        this.vlBaseComPedidoVenda = vlBaseComPedidoVenda;
    }

    /**
     * Returns 0.0 on a new order rather than null, so it can be unboxed without a check unless a
     * caller has set it to null.
     */
    public Double getPcDescPadrao() {
        return pcDescPadrao;
    }

    public void setPcDescPadrao(Double pcDescPadrao) {
        this.pcDescPadrao = pcDescPadrao;
    }

    public String getObsPed2PedidoVenda() {
        return obsPed2PedidoVenda;
    }

    public void setObsPed2PedidoVenda(String obsPed2PedidoVenda) {
        this.obsPed2PedidoVenda = obsPed2PedidoVenda;
    }

    public PedidoVendaPreCadastroCliente getPedidoVendaPreCadastroCliente() {
        return pedidoVendaPreCadastroCliente;
    }

    public void setPedidoVendaPreCadastroCliente(PedidoVendaPreCadastroCliente pedidoVendaPreCadastroCliente) {
        this.pedidoVendaPreCadastroCliente = pedidoVendaPreCadastroCliente;
    }

    public Double getLatitudeDigitacao() {
        return latitudeDigitacao;
    }

    public void setLatitudeDigitacao(Double latitudeDigitacao) {
        this.latitudeDigitacao = latitudeDigitacao;
    }

    public Double getLongitudeDigitacao() {
        return longitudeDigitacao;
    }

    public void setLongitudeDigitacao(Double longitudeDigitacao) {
        this.longitudeDigitacao = longitudeDigitacao;
    }

    public String getDataHoraDigitacao() {
        return dataHoraDigitacao;
    }

    public void setDataHoraDigitacao(String dataHoraDigitacao) {
        this.dataHoraDigitacao = dataHoraDigitacao;
    }

    public Double getLatitudeEnvio() {
        return latitudeEnvio;
    }

    public void setLatitudeEnvio(Double latitudeEnvio) {
        this.latitudeEnvio = latitudeEnvio;
    }

    public Double getLongitudeEnvio() {
        return longitudeEnvio;
    }

    public void setLongitudeEnvio(Double longitudeEnvio) {
        this.longitudeEnvio = longitudeEnvio;
    }

    public String getDataHoraEnvio() {
        return dataHoraEnvio;
    }

    public void setDataHoraEnvio(String dataHoraEnvio) {
        this.dataHoraEnvio = dataHoraEnvio;
    }

    public TipoPedido getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(TipoPedido tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public Double getVlTotalPedidoVenda() {
        return vlTotalPedidoVenda;
    }

    public void setVlTotalPedidoVenda(Double vlTotalPedidoVenda) {
        this.vlTotalPedidoVenda = vlTotalPedidoVenda;
    }

    public Double getVlIpiPedidoVenda() {
        return vlIpiPedidoVenda;
    }

    public void setVlIpiPedidoVenda(Double vlIpiPedidoVenda) {
        this.vlIpiPedidoVenda = vlIpiPedidoVenda;
    }

    public Double getVlBaseIpiPedidoVenda() {
        return vlBaseIpiPedidoVenda;
    }

    public void setVlBaseIpiPedidoVenda(Double vlBaseIpiPedidoVenda) {
        this.vlBaseIpiPedidoVenda = vlBaseIpiPedidoVenda;
    }

    public Double getVlBaseSubstPedidoVenda() {
        return vlBaseSubstPedidoVenda;
    }

    public void setVlBaseSubstPedidoVenda(Double vlBaseSubstPedidoVenda) {
        this.vlBaseSubstPedidoVenda = vlBaseSubstPedidoVenda;
    }

    public Double getVlIcmsSubstPedidoVenda() {
        return vlIcmsSubstPedidoVenda;
    }

    public void setVlIcmsSubstPedidoVenda(Double vlIcmsSubstPedidoVenda) {
        this.vlIcmsSubstPedidoVenda = vlIcmsSubstPedidoVenda;
    }

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public Double getVlDescsuframaPedidovenda() {
        return vlDescsuframaPedidovenda;
    }

    public void setVlDescsuframaPedidovenda(Double vlDescsuframaPedidovenda) {
        this.vlDescsuframaPedidovenda = vlDescsuframaPedidovenda;
    }

    public Serie getSerie() {
        return serie;
    }

    public void setSerie(Serie serie) {
        this.serie = serie;
    }

    public Double getVlBaseIcmsPedidoVenda() {
        return vlBaseIcmsPedidoVenda;
    }

    public void setVlBaseIcmsPedidoVenda(Double vlBaseIcmsPedidoVenda) {
        this.vlBaseIcmsPedidoVenda = vlBaseIcmsPedidoVenda;
    }

    public Double getVlIcmsPedidoVenda() {
        return vlIcmsPedidoVenda;
    }

    public void setVlIcmsPedidoVenda(Double vlIcmsPedidoVenda) {
        this.vlIcmsPedidoVenda = vlIcmsPedidoVenda;
    }

    /**
     * Despite the is prefix, it returns the flag String rather than a boolean, so callers compare
     * it as text, for example against "NAO".
     */
    public String isBoCarregadoDoSeven() {
        return boCarregadoDoSeven;
    }

    public void setBoCarregadoDoSeven(String boCarregadoDoSeven) {
        this.boCarregadoDoSeven = boCarregadoDoSeven;
    }

    public int getFormaCobrancaId() {
        return formaCobrancaId;
    }

    public void setFormaCobrancaId(int formaCobrancaId) {
        this.formaCobrancaId = formaCobrancaId;
    }

    public int getFormaPagtoId() {
        return formaPagtoId;
    }

    public void setFormaPagtoId(int formaPagtoId) {
        this.formaPagtoId = formaPagtoId;
    }

    public int getTabelaPrecoId() {
        return tabelaPrecoId;
    }

    public void setTabelaPrecoId(int tabelaPrecoId) {
        this.tabelaPrecoId = tabelaPrecoId;
    }

    public int getCadCftvId() {
        return cadCftvId;
    }

    public void setCadCftvId(int cadCftvId) {
        this.cadCftvId = cadCftvId;
    }

    public int getVendedorId() {
        return vendedorId;
    }

    public void setVendedorId(int vendedorId) {
        this.vendedorId = vendedorId;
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

    public int getTipoPedidoId() {
        return tipoPedidoId;
    }

    public void setTipoPedidoId(int tipoPedidoId) {
        this.tipoPedidoId = tipoPedidoId;
    }

    /**
     * May return null, and its value is independent of the item list size.
     */
    public Integer getQuantidadeItensNoPedido() {
        return quantidadeItensNoPedido;
    }

    public void setQuantidadeItensNoPedido(Integer quantidadeItensNoPedido) {
        this.quantidadeItensNoPedido = quantidadeItensNoPedido;
    }

    /**
     * Returns the same field as isBoCarregadoDoSeven, so either getter gives the same result.
     */
    public String getBoCarregadoDoSeven() {
        return boCarregadoDoSeven;
    }

    public String getNomeAssinatura() {
        return nomeAssinatura;
    }

    public void setNomeAssinatura(String nomeAssinatura) {
        this.nomeAssinatura = nomeAssinatura;
    }

    /**
     * Returns the live list; since the copy constructor shares it, changes made here also reach
     * any order copied from this one, or this one's source.
     */
    public List<PedidoVendaItemServ> getPedidoVendaItemsServ() {
        return pedidoVendaItemsServ;
    }

    /**
     * Replaces the reference only; copies made earlier keep pointing at the old list.
     */
    public void setPedidoVendaItemsServ(List<PedidoVendaItemServ> pedidoVendaItemsServ) {
        this.pedidoVendaItemsServ = pedidoVendaItemsServ;
    }

    /**
     * Returns the stored array itself, so writes into it change this order's signature.
     */
    public byte[] getBytesAssinatura() {
        return bytesAssinatura;
    }

    /**
     * Stores the caller's array without copying it; boAssinado and nomeAssinatura are left
     * unchanged here.
     */
    public void setBytesAssinatura(byte[] bytesAssinatura) {
        this.bytesAssinatura = bytesAssinatura;
    }

    public String getBoAssinado() {
        return boAssinado;
    }

    /**
     * Flag text set independently of the signature bytes and name; any value is accepted.
     */
    public void setBoAssinado(String boAssinado) {
        this.boAssinado = boAssinado;
    }
}
