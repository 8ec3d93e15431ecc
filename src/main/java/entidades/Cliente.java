/*
 * Holder of a device-registered client with no NomeColuna annotations; the address travels as a
 * nested EnderecoCliente object, not as flat fields. dtCreate, empresaId, filialId and vendedorId
 * have setters but no getters, so those values are filled in and are never read back through this
 * class.
 */
package entidades;

/**
 * A client registered on the device (table CADASTRO_CLIENTE, written by ControladorCliente) and
 * sent to the server, with the session's company, branch and seller.
 */
public class Cliente {

    /**
     * long because it takes the row id returned by SQLiteDatabase.insert.
     */
    private long clienteId;

    private String razaoSocial;

    private String nomeFantasia;

    /**
     * One text field for either document kind; as a String it keeps leading zeros that a number
     * would drop.
     */
    private String cnpjCpf;

    private String ieRg;

    private String contato;

    private String telefoneComercial;

    private String telefoneCelular;

    private String emailPrincipal;

    /**
     * Null until set, since nothing here creates an address; callers must check before reading its
     * fields.
     */
    private EnderecoCliente enderecoCliente;

    /**
     * Free text; nothing in this class limits which status values it may hold.
     */
    private String statusEnvio;

    /**
     * Creation date kept as text, not as a Date, so its format is whatever the caller writes.
     */
    private String dtCreate;

    /**
     * Company, branch and seller ids are ints, so any left unset stay 0 rather than null.
     */
    private int empresaId;

    private int filialId;

    private int vendedorId;

    public long getClienteId() {
        return clienteId;
    }

    public void setClienteId(long clienteId) {
        this.clienteId = clienteId;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public String getIeRg() {
        return ieRg;
    }

    public void setIeRg(String ieRg) {
        this.ieRg = ieRg;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getTelefoneComercial() {
        return telefoneComercial;
    }

    public void setTelefoneComercial(String telefoneComercial) {
        this.telefoneComercial = telefoneComercial;
    }

    public String getTelefoneCelular() {
        return telefoneCelular;
    }

    public void setTelefoneCelular(String telefoneCelular) {
        this.telefoneCelular = telefoneCelular;
    }

    public String getEmailPrincipal() {
        return emailPrincipal;
    }

    public void setEmailPrincipal(String emailPrincipal) {
        this.emailPrincipal = emailPrincipal;
    }

    public EnderecoCliente getEnderecoCliente() {
        return enderecoCliente;
    }

    public void setEnderecoCliente(EnderecoCliente enderecoCliente) {
        this.enderecoCliente = enderecoCliente;
    }

    public String getStatusEnvio() {
        return statusEnvio;
    }

    public void setStatusEnvio(String statusEnvio) {
        this.statusEnvio = statusEnvio;
    }

    public void setDtCreate(String dtCreate) {
        this.dtCreate = dtCreate;
    }

    public void setEmpresaId(int empresaId) {
        this.empresaId = empresaId;
    }

    public void setFilialId(int filialId) {
        this.filialId = filialId;
    }

    public void setVendedorId(int vendedorId) {
        this.vendedorId = vendedorId;
    }
}
