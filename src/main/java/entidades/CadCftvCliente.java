/*
 * A serializable holder for one row of the CADCFTV_CLIENTE table. It consists of private fields
 * with plain getters and setters, and most fields carry a column name through @NomeColuna. Several
 * fields start out as empty objects or an empty list rather than null: a price table, an
 * overdue-title object, a Cnae and a list of phones. The only computed members are
 * getEnderecoCompleto and getEnderecoCobrancaCompleto. Each joins three address fields with " - "
 * and falls back to "Nenhum". All state lives in the instance, so no call order is required.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * The table name string sits on the class, while each column name sits on its own field, so any
 * code that maps rows to objects needs both annotations to match the database.
 */
@NomeTabela(nomeTabela = "CADCFTV_CLIENTE")
public class CadCftvCliente implements Serializable {

    @NomeColuna(nomeColuna = "APELIDO_CADCFTV")
    private String apelidoCadcftv;
    /**
     * Primitive int fields like this one hold 0 until set, so a row that never filled the value
     * cannot be told apart from one that stored 0.
     */
    @NomeColuna(nomeColuna = "CADCFTVID")
    private int cadCftvId;
    @NomeColuna(nomeColuna = "CIDADE_CADCFTV")
    private String cidadeCadCftv;
    @NomeColuna(nomeColuna = "CIDADEID_CADCFTV")
    private int cidadeIdCadCftv;
    @NomeColuna(nomeColuna = "CNPJCPF_CADCFTV")
    private String cnpjCpfCadCftv;
    @NomeColuna(nomeColuna = "ENDERECO_CADCFTV")
    private String enderecoCadCftv;
    @NomeColuna(nomeColuna = "FORMAPAGTOID")
    private int formaPagtoId;
    @NomeColuna(nomeColuna = "IERG_CADCFTV")
    private String ieRgCadCftv;
    @NomeColuna(nomeColuna = "NOME_CADCFTV")
    private String nomeCadCftv;
    @NomeColuna(nomeColuna = "UF_CADCFTV")
    private String ufCadCftv;
    @NomeColuna(nomeColuna = "VENDEDORID")
    private int vendedorId;
    @NomeColuna(nomeColuna = "FORMACOBRANCAID")
    private int formaCobrancaId;
    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;
    /**
     * Created eagerly so that getTabelaPreco returns an object, not null, before any setter runs.
     * It is kept separately from tabelaPrecoId, and changing one never updates the other.
     */
    private TabelaPreco tabelaPreco = new TabelaPreco();
    @NomeColuna(nomeColuna = "EMAIL_EMAILCADCFTV")
    private String emailEmailCadCftv;
    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;
    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;
    /**
     * Double fields start as null rather than 0.0. Code that unboxes them into double arithmetic
     * must check for null first or it will throw NullPointerException.
     */
    @NomeColuna(nomeColuna = "PC_DESCTOTAL_CLIENTE")
    private Double pcDescTotalCliente;
    @NomeColuna(nomeColuna = "TP_TRIBUTACAO_CLIENTE")
    private String tpTributacaoCliente;
    @NomeColuna(nomeColuna = "QTDE_EM_ABERTO_CTAS")
    private int qtdeEmAbertoCtas;
    @NomeColuna(nomeColuna = "QTDE_EM_ATRASO_CTAS")
    private int qtdeEmAtrasoCtas;
    /**
     * java.util.Date is mutable, and the getter hands back this same reference. Changing the
     * returned Date therefore changes the value stored in this object.
     */
    @NomeColuna(nomeColuna = "DT_ULT_ATUALIZ_DADO_HIST")
    private Date dtUltAtualizDadoHist;
    /**
     * Non-null from construction, like tabelaPreco. There is no annotated id field tied to it in
     * this class.
     */
    private TituloEmAtraso tituloEmAtraso = new TituloEmAtraso();
    @NomeColuna(nomeColuna = "EMAIL_NFECADCFTV")
    private String emailNfeCadCftv;
    @NomeColuna(nomeColuna = "CONTATO_CADCFTV")
    private String contatoCadCftv;
    /**
     * Has no column annotation, so its value comes only from callers of setItem and stays 0
     * otherwise.
     */
    private int item;
    @NomeColuna(nomeColuna = "QTDE_DIAS_PERIODICIDADE")
    private int qtdeDiasPeriodicidade;
    @NomeColuna(nomeColuna = "DESCRICAO_PERIODICIDADE")
    private String descricaoPeriodicidade;
    /**
     * Unlike the neighbouring periodicity fields, this date has no column annotation and stays
     * null unless setDataUltimoAgendamento is called.
     */
    private Date dataUltimoAgendamento;
    @NomeColuna(nomeColuna = "ROTA_CLIENTE")
    private String rotaCliente;
    /**
     * The CEP, number and district fields make up the main address. Only cepEndCadCftv and
     * bairroEndCadCftv, together with enderecoCadCftv, take part in getEnderecoCompleto, so
     * nroEndCadCftv never appears in that composed text.
     */
    @NomeColuna(nomeColuna = "CEP_ENDCADCFTV")
    private String cepEndCadCftv;
    @NomeColuna(nomeColuna = "NRO_ENDCADCFTV")
    private String nroEndCadCftv;
    @NomeColuna(nomeColuna = "BAIRRO_ENDCADCFTV")
    private String bairroEndCadCftv;
    @NomeColuna(nomeColuna = "CIDADEID_COBRANCA")
    private int cidadeIdCobranca;
    /**
     * These billing-address fields parallel the main ones. getEnderecoCobrancaCompleto reads only
     * the street, district and CEP among them. The number, city name and state fields are left out
     * of that string.
     */
    @NomeColuna(nomeColuna = "END_ENDCADCFTV_COBRANCA")
    private String endEndCadCftvCobranca;
    @NomeColuna(nomeColuna = "NOME_CIDADE_COBRANCA")
    private String nomeCidadeCobranca;
    @NomeColuna(nomeColuna = "UF_CIDADE_COBRANCA")
    private String ufCidadeCobranca;
    @NomeColuna(nomeColuna = "CEP_ENDCADCFTV_COBRANCA")
    private String cepEndCadCftvCobranca;
    @NomeColuna(nomeColuna = "NRO_ENDCADCFTV_COBRANCA")
    private String nroEndCadCftvCobranca;
    @NomeColuna(nomeColuna = "BAIRRO_ENDCADCFTV_COBRANCA")
    private String bairroEndCadCftvCobranca;
    /**
     * All four coordinates are nullable Double values and are never checked or range-limited here.
     * A null means no coordinate was stored.
     */
    @NomeColuna(nomeColuna = "LATITUDE_LOCALIZACAO")
    private Double latitudeLocalizacao;
    @NomeColuna(nomeColuna = "LONGITUDE_LOCALIZACAO")
    private Double longitudeLocalizacao;
    @NomeColuna(nomeColuna = "LATITUDE_COBRANCA")
    private Double latitudeCobranca;
    @NomeColuna(nomeColuna = "LONGITUDE_COBRANCA")
    private Double longitudeCobranca;
    @NomeColuna(nomeColuna = "CADCFTVGRUPO")
    private int cadCftvGrupo;
    /**
     * Flag-like columns are held as raw Strings, and nothing in this class parses or validates
     * them. Any comparison of their values happens in calling code.
     */
    @NomeColuna(nomeColuna = "BO_ICM_SOBRE_IPI_VENDA_CLIENTE")
    private String boIcmSobreIpiVenda;
    @NomeColuna(nomeColuna = "REGIME_TRIBUTARIO_CADCFTV")
    private String regimeTributario;
    /**
     * Declared as Integer rather than int, unlike the other id fields, so null can mean "no value"
     * distinct from 0. It is independent of the cnae object below.
     */
    @NomeColuna(nomeColuna = "CNAEID")
    private Integer cnaeId;
    @NomeColuna(nomeColuna = "NR_SUFRAMA_CLIENTE")
    private String nrSuframaCliente;
    @NomeColuna(nomeColuna = "BO_CALC_DESC_SUFRAMA_CLIENTE")
    private String boCalcDescSuframaCliente;
    @NomeColuna(nomeColuna = "BO_ISENTO_PIS_SUF_CLIENTE")
    private String boIsentoPisSufCliente;
    @NomeColuna(nomeColuna = "BO_ISENTO_COFINS_SUF_CLIENTE")
    private String boIsentoCofinsSufCliente;
    @NomeColuna(nomeColuna = "DATA_MAIOR_VENDA")
    private Date dataMaiorVenda;
    @NomeColuna(nomeColuna = "VALOR_MAIOR_VENDA")
    private Double valorMaiorVenda;
    @NomeColuna(nomeColuna = "DATA_ULTIMA_VENDA")
    private Date dataUltimaVenda;
    @NomeColuna(nomeColuna = "VALOR_ULTIMA_VENDA")
    private Double valorUltimaVenda;
    @NomeColuna(nomeColuna = "VALOR_TOTAL_VENDIDO")
    private Double valorTotalVendido;
    @NomeColuna(nomeColuna = "VL_LIMITECREDITO")
    private Double vlLimiteCredito;
    @NomeColuna(nomeColuna = "TOTAL_PEDIDOS_ABERTO")
    private Double totalPedidosAberto;
    @NomeColuna(nomeColuna = "VALOR_EM_ABERTO_CTAS")
    private Double valorEmAbertoCtas;
    @NomeColuna(nomeColuna = "VALOR_EM_ATRASO_CTAS")
    private Double valorEmAtrasoCtas;
    @NomeColuna(nomeColuna = "LIMITE_DISPONIVEL")
    private Double limiteDisponivel;
    @NomeColuna(nomeColuna = "POTENCIAL_CLIENTE")
    private Double potencialCliente;
    @NomeColuna(nomeColuna = "CATEGORIA_CLIENTE")
    private String categoriaCliente;
    /**
     * Not mapped to a column. The boolean defaults to false and changes only through
     * setSelecionado.
     */
    private boolean selecionado;
    @NomeColuna(nomeColuna = "BO_ATENDIDO")
    private String boAtendido;
    @NomeColuna(nomeColuna = "PENDENCIA_MAIS_ANTIGA")
    private Date pendenciaMaisAntiga;
    @NomeColuna(nomeColuna = "EMAIL_FINANCEIROCADCFTV")
    private String emailFinanceiroCadCftv;
    /**
     * Starts as an empty, modifiable list, so callers can add phones straight through the getter
     * without creating the list first.
     */
    private ArrayList<FoneCadCftvCliente> foneCadCftvClientes= new ArrayList<>();
    /**
     * Eager like the other nested objects, so getCnae is non-null until setCnae is given null.
     */
    private Cnae cnae = new Cnae();

    public String getBoAtendido() {
        return boAtendido;
    }

    public void setBoAtendido(String boAtendido) {
        this.boAtendido = boAtendido;
    }

    public Double getValorTotalVendido() {
        return valorTotalVendido;
    }

    public void setValorTotalVendido(Double valorTotalVendido) {
        this.valorTotalVendido = valorTotalVendido;
    }

    public Date getDataUltimaVenda() {
        return dataUltimaVenda;
    }

    public void setDataUltimaVenda(Date dataUltimaVenda) {
        this.dataUltimaVenda = dataUltimaVenda;
    }

    public Double getValorUltimaVenda() {
        return valorUltimaVenda;
    }

    public void setValorUltimaVenda(Double valorUltimaVenda) {
        this.valorUltimaVenda = valorUltimaVenda;
    }

    public Date getDataMaiorVenda() {
        return dataMaiorVenda;
    }

    public void setDataMaiorVenda(Date dataMaiorVenda) {
        this.dataMaiorVenda = dataMaiorVenda;
    }

    public Double getValorMaiorVenda() {
        return valorMaiorVenda;
    }

    public void setValorMaiorVenda(Double valorMaiorVenda) {
        this.valorMaiorVenda = valorMaiorVenda;
    }

    public Double getVlLimiteCredito() {
        return vlLimiteCredito;
    }

    public void setVlLimiteCredito(Double vlLimiteCredito) {
        this.vlLimiteCredito = vlLimiteCredito;
    }

    public Double getTotalPedidosAberto() {
        return totalPedidosAberto;
    }

    public void setTotalPedidosAberto(Double totalPedidosAberto) {
        this.totalPedidosAberto = totalPedidosAberto;
    }

    public Double getValorEmAbertoCtas() {
        return valorEmAbertoCtas;
    }

    public void setValorEmAbertoCtas(Double valorEmAbertoCtas) {
        this.valorEmAbertoCtas = valorEmAbertoCtas;
    }

    public Double getValorEmAtrasoCtas() {
        return valorEmAtrasoCtas;
    }

    public void setValorEmAtrasoCtas(Double valorEmAtrasoCtas) {
        this.valorEmAtrasoCtas = valorEmAtrasoCtas;
    }

    public String getCategoriaCliente() {
        return categoriaCliente;
    }

    public void setCategoriaCliente(String categoriaCliente) {
        this.categoriaCliente = categoriaCliente;
    }

    public Double getLimiteDisponivel() {
        return limiteDisponivel;
    }

    public void setLimiteDisponivel(Double limiteDisponivel) {
        this.limiteDisponivel = limiteDisponivel;
    }

    public Double getPotencialCliente() {
        return potencialCliente;
    }

    public void setPotencialCliente(Double potencialCliente) {
        this.potencialCliente = potencialCliente;
    }

    /**
     * Uses the "is" prefix, the JavaBeans form for a primitive boolean property, so bean-based
     * tools see it as a property named "selecionado".
     */
    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }

    public String getApelidoCadcftv() {
        return apelidoCadcftv;
    }

    public void setApelidoCadcftv(String apelidoCadcftv) {
        this.apelidoCadcftv = apelidoCadcftv;
    }

    /**
     * Returns the primitive id. A value of 0 may simply mean the field was never set.
     */
    public int getCadCftvId() {
        return cadCftvId;
    }

    public void setCadCftvId(int cadCftvId) {
        this.cadCftvId = cadCftvId;
    }

    public String getCidadeCadCftv() {
        return cidadeCadCftv;
    }

    public void setCidadeCadCftv(String cidadeCadCftv) {
        this.cidadeCadCftv = cidadeCadCftv;
    }

    public int getCidadeIdCadCftv() {
        return cidadeIdCadCftv;
    }

    public void setCidadeIdCadCftv(int cidadeIdCadCftv) {
        this.cidadeIdCadCftv = cidadeIdCadCftv;
    }

    public String getCnpjCpfCadCftv() {
        return cnpjCpfCadCftv;
    }

    public void setCnpjCpfCadCftv(String cnpjCpfCadCftv) {
        this.cnpjCpfCadCftv = cnpjCpfCadCftv;
    }

    public String getEnderecoCadCftv() {
        return enderecoCadCftv;
    }

    public void setEnderecoCadCftv(String enderecoCadCftv) {
        this.enderecoCadCftv = enderecoCadCftv;
    }

    public int getFormaPagtoId() {
        return formaPagtoId;
    }

    public void setFormaPagtoId(int formaPagtoId) {
        this.formaPagtoId = formaPagtoId;
    }

    public String getIeRgCadCftv() {
        return ieRgCadCftv;
    }

    public void setIeRgCadCftv(String ieRgCadCftv) {
        this.ieRgCadCftv = ieRgCadCftv;
    }

    public String getNomeCadCftv() {
        return nomeCadCftv;
    }

    public void setNomeCadCftv(String nomeCadCftv) {
        this.nomeCadCftv = nomeCadCftv;
    }

    public String getUfCadCftv() {
        return ufCadCftv;
    }

    public void setUfCadCftv(String ufCadCftv) {
        this.ufCadCftv = ufCadCftv;
    }

    public int getVendedorId() {
        return vendedorId;
    }

    public void setVendedorId(int vendedorId) {
        this.vendedorId = vendedorId;
    }

    public int getFormaCobrancaId() {
        return formaCobrancaId;
    }

    public void setFormaCobrancaId(int formaCobrancaId) {
        this.formaCobrancaId = formaCobrancaId;
    }

    public int getTabelaPrecoId() {
        return tabelaPrecoId;
    }

    public void setTabelaPrecoId(int tabelaPrecoId) {
        this.tabelaPrecoId = tabelaPrecoId;
    }

    /**
     * Returns the live object. Changes made through it affect this instance, and its contents are
     * not compared with tabelaPrecoId.
     */
    public TabelaPreco getTabelaPreco() {
        return tabelaPreco;
    }

    /**
     * Stores whatever is passed, including null, which would replace the eagerly created default.
     * tabelaPrecoId is left untouched.
     */
    public void setTabelaPreco(TabelaPreco tabelaPreco) {
        this.tabelaPreco = tabelaPreco;
    }

    public String getEmailEmailCadCftv() {
        return emailEmailCadCftv;
    }

    public void setEmailEmailCadCftv(String emailEmailCadCftv) {
        this.emailEmailCadCftv = emailEmailCadCftv;
    }

    public int getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(int empresaId) {
        this.empresaId = empresaId;
    }

    public int getFilialId() {
        return filialId;
    }

    public void setFilialId(int filialId) {
        this.filialId = filialId;
    }

    public Double getPcDescTotalCliente() {
        return pcDescTotalCliente;
    }

    public void setPcDescTotalCliente(Double pcDescTotalCliente) {
        this.pcDescTotalCliente = pcDescTotalCliente;
    }

    public String getTpTributacaoCliente() {
        return tpTributacaoCliente;
    }

    public void setTpTributacaoCliente(String tpTributacaoCliente) {
        this.tpTributacaoCliente = tpTributacaoCliente;
    }

    public int getQtdeEmAbertoCtas() {
        return qtdeEmAbertoCtas;
    }

    public void setQtdeEmAbertoCtas(int qtdeEmAbertoCtas) {
        this.qtdeEmAbertoCtas = qtdeEmAbertoCtas;
    }

    public int getQtdeEmAtrasoCtas() {
        return qtdeEmAtrasoCtas;
    }

    public void setQtdeEmAtrasoCtas(int qtdeEmAtrasoCtas) {
        this.qtdeEmAtrasoCtas = qtdeEmAtrasoCtas;
    }

    public Date getDtUltAtualizDadoHist() {
        return dtUltAtualizDadoHist;
    }

    public void setDtUltAtualizDadoHist(Date dtUltAtualizDadoHist) {
        this.dtUltAtualizDadoHist = dtUltAtualizDadoHist;
    }

    /**
     * Returns the object held in the field itself, either the default created at construction or
     * the last one set.
     */
    public TituloEmAtraso getTituloEmAtraso() {
        return tituloEmAtraso;
    }

    /**
     * Accepts null, after which getTituloEmAtraso also returns null.
     */
    public void setTituloEmAtraso(TituloEmAtraso tituloEmAtraso) {
        this.tituloEmAtraso = tituloEmAtraso;
    }

    public String getEmailNfeCadCftv() {
        return emailNfeCadCftv;
    }

    public void setEmailNfeCadCftv(String emailNfeCadCftv) {
        this.emailNfeCadCftv = emailNfeCadCftv;
    }

    public String getContatoCadCftv() {
        return contatoCadCftv;
    }

    public void setContatoCadCftv(String contatoCadCftv) {
        this.contatoCadCftv = contatoCadCftv;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getQtdeDiasPeriodicidade() {
        return qtdeDiasPeriodicidade;
    }

    public void setQtdeDiasPeriodicidade(int qtdeDiasPeriodicidade) {
        this.qtdeDiasPeriodicidade = qtdeDiasPeriodicidade;
    }

    public String getDescricaoPeriodicidade() {
        return descricaoPeriodicidade;
    }

    public void setDescricaoPeriodicidade(String descricaoPeriodicidade) {
        this.descricaoPeriodicidade = descricaoPeriodicidade;
    }

    public Date getDataUltimoAgendamento() {
        return dataUltimoAgendamento;
    }

    public void setDataUltimoAgendamento(Date dataUltimoAgendamento) {
        this.dataUltimoAgendamento = dataUltimoAgendamento;
    }

    public String getRotaCliente() {
        return rotaCliente;
    }

    public void setRotaCliente(String rotaCliente) {
        this.rotaCliente = rotaCliente;
    }

    public String getCepEndCadCftv() {
        return cepEndCadCftv;
    }

    public void setCepEndCadCftv(String cepEndCadCftv) {
        this.cepEndCadCftv = cepEndCadCftv;
    }

    public String getNroEndCadCftv() {
        return nroEndCadCftv;
    }

    public void setNroEndCadCftv(String nroEndCadCftv) {
        this.nroEndCadCftv = nroEndCadCftv;
    }

    public String getBairroEndCadCftv() {
        return bairroEndCadCftv;
    }

    public void setBairroEndCadCftv(String bairroEndCadCftv) {
        this.bairroEndCadCftv = bairroEndCadCftv;
    }

    public int getCidadeIdCobranca() {
        return cidadeIdCobranca;
    }

    public void setCidadeIdCobranca(int cidadeIdCobranca) {
        this.cidadeIdCobranca = cidadeIdCobranca;
    }

    public String getEndEndCadCftvCobranca() {
        return endEndCadCftvCobranca;
    }

    public void setEndEndCadCftvCobranca(String endEndCadCftvCobranca) {
        this.endEndCadCftvCobranca = endEndCadCftvCobranca;
    }

    public String getNomeCidadeCobranca() {
        return nomeCidadeCobranca;
    }

    public void setNomeCidadeCobranca(String nomeCidadeCobranca) {
        this.nomeCidadeCobranca = nomeCidadeCobranca;
    }

    public String getUfCidadeCobranca() {
        return ufCidadeCobranca;
    }

    public void setUfCidadeCobranca(String ufCidadeCobranca) {
        this.ufCidadeCobranca = ufCidadeCobranca;
    }

    public String getCepEndCadCftvCobranca() {
        return cepEndCadCftvCobranca;
    }

    public void setCepEndCadCftvCobranca(String cepEndCadCftvCobranca) {
        this.cepEndCadCftvCobranca = cepEndCadCftvCobranca;
    }

    public String getNroEndCadCftvCobranca() {
        return nroEndCadCftvCobranca;
    }

    public void setNroEndCadCftvCobranca(String nroEndCadCftvCobranca) {
        this.nroEndCadCftvCobranca = nroEndCadCftvCobranca;
    }

    public String getBairroEndCadCftvCobranca() {
        return bairroEndCadCftvCobranca;
    }

    public void setBairroEndCadCftvCobranca(String bairroEndCadCftvCobranca) {
        this.bairroEndCadCftvCobranca = bairroEndCadCftvCobranca;
    }

    /**
     * Returns the field's own list, not a copy, so adding or removing entries changes this
     * object's phones directly.
     */
    public ArrayList<FoneCadCftvCliente> getFoneCadCftvClientes() {
        return foneCadCftvClientes;
    }
    /**
     * Keeps the caller's list reference. Later edits to that list show up here, and passing null
     * makes the getter return null.
     */
    public void setFoneCadCftvClientes(ArrayList<FoneCadCftvCliente> foneCadCftvClientes) {
        this.foneCadCftvClientes = foneCadCftvClientes;
    }

    /**
     * Builds the main address by appending street, district and CEP in that order. A part is
     * skipped when it is null or exactly "". For example, street "Rua A", district null and CEP
     * "12345" give "Rua A - 12345". When all three are skipped the result is "Nenhum", so the
     * method never returns an empty string.
     */
    public String getEnderecoCompleto(){
        StringBuilder endereco = new StringBuilder();
        // Both checks are needed: the null test avoids calling equals on null, and the "" test
        // skips empty columns. A string of spaces is not equal to "", so it is appended as is.
        if(this.enderecoCadCftv != null && !this.enderecoCadCftv.equals("")){
            endereco.append(this.enderecoCadCftv);
        }
        if(this.bairroEndCadCftv != null && !this.bairroEndCadCftv.equals("")){
            // A separator is added only when something is already in the builder. This keeps a
            // leading " - " off the result when the street is missing; for example, only district
            // "Centro" gives "Centro".
            if(endereco.length() > 0){
                endereco.append(" - ");
            }
            endereco.append(this.bairroEndCadCftv);
        }
        // The CEP follows the same rule. With street and district both skipped, CEP "12345" alone
        // gives "12345".
        if(this.cepEndCadCftv != null && !this.cepEndCadCftv.equals("")){
            if(endereco.length() > 0){
                endereco.append(" - ");
            }
            endereco.append(this.cepEndCadCftv);
        }
        // The builder is empty here only when all three parts were skipped, which is equivalent to
        // checking its length for zero.
        if(endereco.toString().equals("")){
            endereco.append("Nenhum");
        }
        return endereco.toString();
    }

    /**
     * Same composition as getEnderecoCompleto but over the billing fields. Street "Av B", district
     * "Norte" and CEP "" give "Av B - Norte", and all three missing give "Nenhum".
     */
    public String getEnderecoCobrancaCompleto(){
        StringBuilder endereco = new StringBuilder();
        if(this.endEndCadCftvCobranca != null && !this.endEndCadCftvCobranca.equals("")){
            endereco.append(this.endEndCadCftvCobranca);
        }
        // The separator logic matches the main address: " - " is written only between two
        // non-empty parts.
        if(this.bairroEndCadCftvCobranca != null && !this.bairroEndCadCftvCobranca.equals("")){
            if(endereco.length() > 0){
                endereco.append(" - ");
            }
            endereco.append(this.bairroEndCadCftvCobranca);
        }
        if(this.cepEndCadCftvCobranca != null && !this.cepEndCadCftvCobranca.equals("")){
            if(endereco.length() > 0){
                endereco.append(" - ");
            }
            endereco.append(this.cepEndCadCftvCobranca);
        }
        // The fallback text is the same as in getEnderecoCompleto, so a caller cannot tell from
        // the string alone which address was empty.
        if(endereco.toString().equals("")){
            endereco.append("Nenhum");
        }
        return endereco.toString();
    }

    public Double getLatitudeLocalizacao() {
        return latitudeLocalizacao;
    }

    public void setLatitudeLocalizacao(Double latitudeLocalizacao) {
        this.latitudeLocalizacao = latitudeLocalizacao;
    }

    public Double getLongitudeLocalizacao() {
        return longitudeLocalizacao;
    }

    public void setLongitudeLocalizacao(Double longitudeLocalizacao) {
        this.longitudeLocalizacao = longitudeLocalizacao;
    }

    public Double getLatitudeCobranca() {
        return latitudeCobranca;
    }

    public void setLatitudeCobranca(Double latitudeCobranca) {
        this.latitudeCobranca = latitudeCobranca;
    }

    public Double getLongitudeCobranca() {
        return longitudeCobranca;
    }

    public void setLongitudeCobranca(Double longitudeCobranca) {
        this.longitudeCobranca = longitudeCobranca;
    }

    public int getCadCftvGrupo() {
        return cadCftvGrupo;
    }

    public void setCadCftvGrupo(int cadCftvGrupo) {
        this.cadCftvGrupo = cadCftvGrupo;
    }

    public String getBoIcmSobreIpiVenda() {
        return boIcmSobreIpiVenda;
    }

    public void setBoIcmSobreIpiVenda(String boIcmSobreIpiVenda) {
        this.boIcmSobreIpiVenda = boIcmSobreIpiVenda;
    }

    public String getRegimeTributario() {
        return regimeTributario;
    }

    public void setRegimeTributario(String regimeTributario) {
        this.regimeTributario = regimeTributario;
    }

    public String getNrSuframaCliente() {
        return nrSuframaCliente;
    }

    public void setNrSuframaCliente(String nrSuframaCliente) {
        this.nrSuframaCliente = nrSuframaCliente;
    }

    public String getBoCalcDescSuframaCliente() {
        return boCalcDescSuframaCliente;
    }

    public void setBoCalcDescSuframaCliente(String boCalcDescSuframaCliente) {
        this.boCalcDescSuframaCliente = boCalcDescSuframaCliente;
    }

    public String getBoIsentoPisSufCliente() {
        return boIsentoPisSufCliente;
    }

    public void setBoIsentoPisSufCliente(String boIsentoPisSufCliente) {
        this.boIsentoPisSufCliente = boIsentoPisSufCliente;
    }

    public String getBoIsentoCofinsSufCliente() {
        return boIsentoCofinsSufCliente;
    }

    public void setBoIsentoCofinsSufCliente(String boIsentoCofinsSufCliente) {
        this.boIsentoCofinsSufCliente = boIsentoCofinsSufCliente;
    }

    /**
     * Returns the nested Cnae, which starts as a new instance. Its contents are not derived from
     * cnaeId.
     */
    public Cnae getCnae() {
        return cnae;
    }

    /**
     * Replaces the nested object without touching cnaeId. Callers must keep the two consistent
     * themselves if both are used.
     */
    public void setCnae(Cnae cnae) {
        this.cnae = cnae;
    }

    /**
     * May return null, so assigning it to an int without a check throws NullPointerException.
     */
    public Integer getCnaeId() {
        return cnaeId;
    }

    public void setCnaeId(Integer cnaeId) {
        this.cnaeId = cnaeId;
    }

    /**
     * Null until set. Like the other Date getters, it exposes the stored mutable instance.
     */
    public Date getPendenciaMaisAntiga() {
        return pendenciaMaisAntiga;
    }

    public void setPendenciaMaisAntiga(Date pendenciaMaisAntiga) {
        this.pendenciaMaisAntiga = pendenciaMaisAntiga;
    }

    public String getEmailFinanceiroCadCftv() {
        return emailFinanceiroCadCftv;
    }

    /**
     * Like every setter in this class, it assigns without validation, so null, empty or malformed
     * text is stored exactly as given.
     */
    public void setEmailFinanceiroCadCftv(String emailFinanceiroCadCftv) {
        this.emailFinanceiroCadCftv = emailFinanceiroCadCftv;
    }
}
