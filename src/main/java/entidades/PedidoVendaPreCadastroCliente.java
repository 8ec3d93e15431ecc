/*
 * Carries nine text fields and two int ids, one of which is pedidoVendaId. Its text getters never
 * return null: a missing value reads as an empty string. The setters store whatever they are
 * given, null included, so the null-to-empty rule applies only on reading. The copy constructor
 * reads through those getters, so a copy is built from the normalized values rather than the raw
 * fields.
 */
package entidades;

import java.io.Serializable;

/**
 * Declared Serializable, and every field is an int or a String, both of which Java serializes
 * without extra code.
 */
public class PedidoVendaPreCadastroCliente implements Serializable {
    /**
     * Own key of this record, while pedidoVendaId below links it to an order; both are primitive
     * ints, so an unset id reads as 0 rather than null.
     */
    private int pedidoVendaPreCadClienteId;
    private int pedidoVendaId;
    private String razaoSocial;
    private String nomeFantasia;
    private String cnpj;
    private String inscricaoEstadual;
    private String enderecoCompleto;
    private String telefones;
    private String emailPrincipal;
    private String emailNfe;
    private String dadosAdicionais;


    /**
     * Leaves both ids at 0 and every text field null, and the getters will report those nulls as
     * empty strings.
     */
    public PedidoVendaPreCadastroCliente(){

    }

    /**
     * Copies through the getters rather than the fields, so nulls do not survive: a source whose
     * cnpj is null yields a copy whose cnpj is "". The String objects are shared with the source,
     * which is harmless because String is immutable. Passing null as the source throws
     * NullPointerException at the first getter call.
     */
    public PedidoVendaPreCadastroCliente(PedidoVendaPreCadastroCliente pedidoVendaPreCadastroCliente){
        this.pedidoVendaPreCadClienteId = pedidoVendaPreCadastroCliente.getPedidoVendaPreCadClienteId();
        this.pedidoVendaId = pedidoVendaPreCadastroCliente.getPedidoVendaId();
        this.razaoSocial = pedidoVendaPreCadastroCliente.getRazaoSocial();
        this.nomeFantasia = pedidoVendaPreCadastroCliente.getNomeFantasia();
        this.cnpj = pedidoVendaPreCadastroCliente.getCnpj();
        this.inscricaoEstadual = pedidoVendaPreCadastroCliente.getInscricaoEstadual();
        this.enderecoCompleto = pedidoVendaPreCadastroCliente.getEnderecoCompleto();
        this.telefones = pedidoVendaPreCadastroCliente.getTelefones();
        this.emailPrincipal = pedidoVendaPreCadastroCliente.getEmailPrincipal();
        this.emailNfe = pedidoVendaPreCadastroCliente.getEmailNfe();
        this.dadosAdicionais = pedidoVendaPreCadastroCliente.getDadosAdicionais();

    }

    public int getPedidoVendaPreCadClienteId() {
        return pedidoVendaPreCadClienteId;
    }

    public void setPedidoVendaPreCadClienteId(int pedidoVendaPreCadClienteId) {
        this.pedidoVendaPreCadClienteId = pedidoVendaPreCadClienteId;
    }

    public int getPedidoVendaId() {
        return pedidoVendaId;
    }

    public void setPedidoVendaId(int pedidoVendaId) {
        this.pedidoVendaId = pedidoVendaId;
    }

    /**
     * Every text getter in this class follows the same rule: after setRazaoSocial(null) this
     * returns "", so callers can call length() or equals() on the result without a null check.
     */
    public String getRazaoSocial() {
        if (razaoSocial == null) { return ""; }
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNomeFantasia() {
        if (nomeFantasia == null) { return ""; }
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getCnpj() {
        if (cnpj == null) { return ""; }
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getInscricaoEstadual() {
        if (inscricaoEstadual == null) { return ""; }
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public String getEnderecoCompleto() {
        if (enderecoCompleto == null) { return ""; }
        return enderecoCompleto;
    }

    public void setEnderecoCompleto(String enderecoCompleto) {
        this.enderecoCompleto = enderecoCompleto;
    }

    public String getTelefones() {
        if (telefones == null) { return ""; }
        return telefones;
    }

    public void setTelefones(String telefones) {
        this.telefones = telefones;
    }

    public String getEmailPrincipal() {
        if (emailPrincipal == null) { return ""; }
        return emailPrincipal;
    }

    public void setEmailPrincipal(String emailPrincipal) {
        this.emailPrincipal = emailPrincipal;
    }

    public String getEmailNfe() {
        if (emailNfe == null) { return ""; }
        return emailNfe;
    }

    public void setEmailNfe(String emailNfe) {
        this.emailNfe = emailNfe;
    }

    public String getDadosAdicionais() {
        if (dadosAdicionais == null) { return ""; }
        return dadosAdicionais;
    }

    public void setDadosAdicionais(String dadosAdicionais) {
        this.dadosAdicionais = dadosAdicionais;
    }
}
