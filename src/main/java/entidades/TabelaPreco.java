/*
 * Holds a TABELAPRECO row: ids, a name, discount percentages and limits, several String-valued BO_
 * settings, a commission multiplier, a minimum order value and a date. Each field is mapped to its
 * column by annotation and reached through a getter and setter. Alongside the ids it keeps four
 * related objects, FormaPagto, FormaCobranca, Filial and Empresa, which carry no column annotation
 * and are never filled from the ids here. Setters store their arguments unchanged, no method
 * checks ranges or combinations, and toString yields the table name.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;
import java.util.Date;

@NomeTabela(nomeTabela = "TABELAPRECO")
public class TabelaPreco implements Serializable {

    /**
     * The id fields are primitive int, so a fresh instance reports 0 for each until a setter runs.
     */
    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;
    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;
    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;
    @NomeColuna(nomeColuna = "NOME_TABELAPRECO")
    private String nomeTabelaPreco;
    @NomeColuna(nomeColuna = "FORMAPAGTOID")
    private int formaPagtoId;
    @NomeColuna(nomeColuna = "FORMACOBRANCAID")
    private int formaCobrancaId;
    /**
     * The percentage and value fields are Double rather than double, so they can be null, and
     * unboxing a null one into a double throws NullPointerException.
     */
    @NomeColuna(nomeColuna = "PC_DESC1_TABELAPRECO")
    private Double pcDesc1TabelaPreco;
    @NomeColuna(nomeColuna = "PC_DESC2_TABELAPRECO")
    private Double pcDesc2TabelaPreco;
    /**
     * These settings are kept as raw Strings; no method here interprets, compares or restricts
     * their content.
     */
    @NomeColuna(nomeColuna = "BO_DESC3_TABELAPRECO")
    private String boDesc3TabelaPreco;
    @NomeColuna(nomeColuna = "BO_DESC4_TABELAPRECO")
    private String boDesc4TabelaPreco;
    @NomeColuna(nomeColuna = "BO_DESC5_TABELAPRECO")
    private String boDesc5TabelaPreco;
    @NomeColuna(nomeColuna = "BO_DESC6_TABELAPRECO")
    private String boDesc6TabelaPreco;
    @NomeColuna(nomeColuna = "TP_DESC_COMISSAO_TABELAPRECO")
    private String tpDescComissaoTabelaPreco;
    /**
     * Nullable like the percentage fields, and stored exactly as given, with no bound on its
     * value.
     */
    @NomeColuna(nomeColuna = "MULT_DESC_COM_TABELAPRECO")
    private Double multDescComTabelaPreco;
    @NomeColuna(nomeColuna = "BO_DESC_EXTRA_TABELAPRECO")
    private String boDescExtraTabelaPreco;
    @NomeColuna(nomeColuna = "VL_MINIMO_PEDIDO_TABELAPRECO")
    private Double vlMinimoPedidoTabelaPreco;
    @NomeColuna(nomeColuna = "PC_MAX_DESC_ABERTO_TABELAPRECO")
    private Double pcMaxDescAbertoTabelaPreco;
    @NomeColuna(nomeColuna = "PC_MAX_DESCSERV_ABERTO")
    private Double pcMaxDescServAberto;
    @NomeColuna(nomeColuna = "BO_DIGITA_VALORUNI_TABPRECO")
    private String boDigitaValorUniTabPreco;
    @NomeColuna(nomeColuna = "PC_DESC_MAX_ITEM_TABPRECO")
    private Double pcDescMaxItemTabPreco;
    @NomeColuna(nomeColuna = "BO_BLOQ_D9_TABELAPRECO")
    private String boBloqD9TabelaPreco;
    @NomeColuna(nomeColuna = "BO_IMP_DESC_ITEM_TABELAPRECO")
    private String boImpDescItemTabelaPreco;
    @NomeColuna(nomeColuna = "BO_ATRIBUI_DESC_PROD_COMISSAO")
    private String boAtribuiDescProdComissao;
    @NomeColuna(nomeColuna = "BO_UTILIZA_MULTCOMPRA_TABPRECO")
    private String boUtilizaMultCompraTabPreco;
    @NomeColuna(nomeColuna = "PC_DESC_PEDIDO_TABELAPRECO")
    private Double pcDescPedidoTabelaPreco;
    @NomeColuna(nomeColuna = "BO_DES_REGRAS_DESC_PRECO_MULT")
    private String boDesRegrasDescPrecoMult;
    @NomeColuna(nomeColuna = "BO_TEM_PRAZOPAGTO_VINCULADO")
    private String boTemPrazoPagtoVinculado;
    @NomeColuna(nomeColuna = "BO_PC_DESC_MAX_SOMA_ITEM_TB")
    private String boPcDescMaxSomaItemTb;
    @NomeColuna(nomeColuna = "VL_VARIACAO_TESTE_PRECO_MIN")
    private Double vlVariacaoTestePrecoMin;
    /**
     * Stored as a java.util.Date, which is mutable, so the instance held here can change after it
     * is set.
     */
    @NomeColuna(nomeColuna = "DT_TABELAPRECO")
    private Date dtTabelaPreco;

    /**
     * These four objects start as empty instances rather than null, so their getters return a
     * usable object even before any setter runs. They carry no column annotation, and changing
     * them does not update formaPagtoId, formaCobrancaId, filialId or empresaId.
     */
    private FormaPagto formaPagto = new FormaPagto();
    private FormaCobranca formaCobranca = new FormaCobranca();
    private Filial filial = new Filial();
    private Empresa empresa = new Empresa();

    /**
     * Delegates to getNomeTabelaPreco, so printing the object shows the table name, or null if
     * none was set.
     */
    @Override
    public String toString()
    {
        return getNomeTabelaPreco();
    }

    public int getFormaPagtoId() {
        return formaPagtoId;
    }

    public void setFormaPagtoId(int formaPagtoId) {
        this.formaPagtoId = formaPagtoId;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates the result changes this object's
     * date too. The setter likewise keeps the caller's instance rather than a copy.
     */
    public Date getDtTabelaPreco() {
        return dtTabelaPreco;
    }

    public void setDtTabelaPreco(Date dtTabelaPreco) {
        this.dtTabelaPreco = dtTabelaPreco;
    }   

    /**
     * filialId is held apart from getFilial, and nothing here keeps the two consistent.
     */
    public int getFilialId() {
        return filialId;
    }

    public void setFilialId(int filialId) {
        this.filialId = filialId;
    }

    /**
     * empresaId is held apart from getEmpresa, and nothing here keeps the two consistent.
     */
    public int getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(int empresaId) {
        this.empresaId = empresaId;
    }

    public Double getPcDesc1TabelaPreco() {
        return pcDesc1TabelaPreco;
    }

    public void setPcDesc1TabelaPreco(Double pcDesc1TabelaPreco) {
        this.pcDesc1TabelaPreco = pcDesc1TabelaPreco;
    }

    public Double getPcDesc2TabelaPreco() {
        return pcDesc2TabelaPreco;
    }

    public void setPcDesc2TabelaPreco(Double pcDesc2TabelaPreco) {
        this.pcDesc2TabelaPreco = pcDesc2TabelaPreco;
    }

    public String getBoDesc3TabelaPreco() {
        return boDesc3TabelaPreco;
    }

    public void setBoDesc3TabelaPreco(String boDesc3TabelaPreco) {
        this.boDesc3TabelaPreco = boDesc3TabelaPreco;
    }

    public String getBoDesc4TabelaPreco() {
        return boDesc4TabelaPreco;
    }

    public void setBoDesc4TabelaPreco(String boDesc4TabelaPreco) {
        this.boDesc4TabelaPreco = boDesc4TabelaPreco;
    }

    public String getBoDesc5TabelaPreco() {
        return boDesc5TabelaPreco;
    }

    public void setBoDesc5TabelaPreco(String boDesc5TabelaPreco) {
        this.boDesc5TabelaPreco = boDesc5TabelaPreco;
    }

    public String getBoDesc6TabelaPreco() {
        return boDesc6TabelaPreco;
    }

    public void setBoDesc6TabelaPreco(String boDesc6TabelaPreco) {
        this.boDesc6TabelaPreco = boDesc6TabelaPreco;
    }

    public String getBoDescExtraTabelaPreco() {
        return boDescExtraTabelaPreco;
    }

    public void setBoDescExtraTabelaPreco(String boDescExtraTabelaPreco) {
        this.boDescExtraTabelaPreco = boDescExtraTabelaPreco;
    }

    public Double getPcMaxDescAbertoTabelaPreco() {
        return pcMaxDescAbertoTabelaPreco;
    }

    public void setPcMaxDescAbertoTabelaPreco(Double pcMaxDescAbertoTabelaPreco) {
        this.pcMaxDescAbertoTabelaPreco = pcMaxDescAbertoTabelaPreco;
    }

    public Double getPcMaxDescServAberto() {
        return pcMaxDescServAberto;
    }

    public void setPcMaxDescServAberto(Double pcMaxDescServAberto) {
        this.pcMaxDescServAberto = pcMaxDescServAberto;
    }

    public String getBoDigitaValorUniTabPreco() {
        return boDigitaValorUniTabPreco;
    }

    public void setBoDigitaValorUniTabPreco(String boDigitaValorUniTabPreco) {
        this.boDigitaValorUniTabPreco = boDigitaValorUniTabPreco;
    }

    public Double getPcDescMaxItemTabPreco() {
        return pcDescMaxItemTabPreco;
    }

    public void setPcDescMaxItemTabPreco(Double pcDescMaxItemTabPreco) {
        this.pcDescMaxItemTabPreco = pcDescMaxItemTabPreco;
    }

    public String getBoBloqD9TabelaPreco() {
        return boBloqD9TabelaPreco;
    }

    public void setBoBloqD9TabelaPreco(String boBloqD9TabelaPreco) {
        this.boBloqD9TabelaPreco = boBloqD9TabelaPreco;
    }

    public String getBoImpDescItemTabelaPreco() {
        return boImpDescItemTabelaPreco;
    }

    public void setBoImpDescItemTabelaPreco(String boImpDescItemTabelaPreco) {
        this.boImpDescItemTabelaPreco = boImpDescItemTabelaPreco;
    }

    public String getBoAtribuiDescProdComissao() {
        return boAtribuiDescProdComissao;
    }

    public void setBoAtribuiDescProdComissao(String boAtribuiDescProdComissao) {
        this.boAtribuiDescProdComissao = boAtribuiDescProdComissao;
    }

    public String getBoUtilizaMultCompraTabPreco() {
        return boUtilizaMultCompraTabPreco;
    }

    public void setBoUtilizaMultCompraTabPreco(String boUtilizaMultCompraTabPreco) {
        this.boUtilizaMultCompraTabPreco = boUtilizaMultCompraTabPreco;
    }

    public Double getMultDescComTabelaPreco() {
        return multDescComTabelaPreco;
    }

    public void setMultDescComTabelaPreco(Double multDescComTabelaPreco) {
        this.multDescComTabelaPreco = multDescComTabelaPreco;
    }

    public Double getPcDescPedidoTabelaPreco() {
        return pcDescPedidoTabelaPreco;
    }

    public void setPcDescPedidoTabelaPreco(Double pcDescPedidoTabelaPreco) {
        this.pcDescPedidoTabelaPreco = pcDescPedidoTabelaPreco;
    }

    /**
     * Returns the held Filial. Setting it does not change filialId, and getFilialId keeps
     * returning the id from its own field.
     */
    public Filial getFilial() {
        return filial;
    }

    public void setFilial(Filial filial) {
        this.filial = filial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * Passing null replaces the default empty Empresa, after which getEmpresa returns null.
     */
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getNomeTabelaPreco() {
        return nomeTabelaPreco;
    }

    public void setNomeTabelaPreco(String nomeTabelaPreco) {
        this.nomeTabelaPreco = nomeTabelaPreco;
    }

    public int getTabelaPrecoId() {
        return tabelaPrecoId;
    }

    public void setTabelaPrecoId(int tabelaPrecoId) {
        this.tabelaPrecoId = tabelaPrecoId;
    }

    public FormaPagto getFormaPagto() {
        return formaPagto;
    }

    /**
     * Passing null replaces the default empty FormaPagto, after which getFormaPagto returns null;
     * formaPagtoId is left as it was.
     */
    public void setFormaPagto(FormaPagto formaPagto) {
        this.formaPagto = formaPagto;
    }

    public FormaCobranca getFormaCobranca() {
        return formaCobranca;
    }

    /**
     * Does not touch formaCobrancaId, so the object and the id can disagree.
     */
    public void setFormaCobranca(FormaCobranca formaCobranca) {
        this.formaCobranca = formaCobranca;
    }

    public String getTpDescComissaoTabelaPreco() {
        return tpDescComissaoTabelaPreco;
    }

    public void setTpDescComissaoTabelaPreco(String tpDescComissaoTabelaPreco) {
        this.tpDescComissaoTabelaPreco = tpDescComissaoTabelaPreco;
    }

    public Double getVlMinimoPedidoTabelaPreco() {
        return vlMinimoPedidoTabelaPreco;
    }

    public void setVlMinimoPedidoTabelaPreco(Double vlMinimoPedidoTabelaPreco) {
        this.vlMinimoPedidoTabelaPreco = vlMinimoPedidoTabelaPreco;
    }

    public int getFormaCobrancaId() {
        return formaCobrancaId;
    }

    public void setFormaCobrancaId(int formaCobrancaId) {
        this.formaCobrancaId = formaCobrancaId;
    }

    public String getBoDesRegrasDescPrecoMult() {
        return boDesRegrasDescPrecoMult;
    }

    public void setBoDesRegrasDescPrecoMult(String boDesRegrasDescPrecoMult) {
        this.boDesRegrasDescPrecoMult = boDesRegrasDescPrecoMult;
    }

    public String getBoTemPrazoPagtoVinculado() {
        return boTemPrazoPagtoVinculado;
    }

    public void setBoTemPrazoPagtoVinculado(String boTemPrazoPagtoVinculado) {
        this.boTemPrazoPagtoVinculado = boTemPrazoPagtoVinculado;
    }

    public String getBoPcDescMaxSomaItemTb() {
        return boPcDescMaxSomaItemTb;
    }

    public void setBoPcDescMaxSomaItemTb(String boPcDescMaxSomaItemTb) {
        this.boPcDescMaxSomaItemTb = boPcDescMaxSomaItemTb;
    }

    /**
     * Nullable like the other Double fields, and the setter accepts any value, including negative
     * ones, without checks.
     */
    public Double getVlVariacaoTestePrecoMin() {
        return vlVariacaoTestePrecoMin;
    }

    public void setVlVariacaoTestePrecoMin(Double vlVariacaoTestePrecoMin) {
        this.vlVariacaoTestePrecoMin = vlVariacaoTestePrecoMin;
    }

}
