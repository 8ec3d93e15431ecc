/*
 * Holds a client's street address as plain strings plus a Cidade object for the city. Unlike
 * Cidade, it carries no NomeColuna annotations.
 */
package entidades;

/**
 * Address part of a Cliente registered on the device (sent nested in Cliente).
 */
public class EnderecoCliente {

    private String endereco;

    /**
     * Text rather than a number, so values with letters, or a blank value, still fit.
     */
    private String numero;

    private String bairro;

    private String complemento;

    /**
     * Kept as text so leading zeros survive; the upper-case field name is why the accessors are
     * getCEP and setCEP.
     */
    private String CEP;

    /**
     * Holds the whole Cidade, not just its id; null until set.
     */
    private Cidade cidade;

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getCEP() {
        return CEP;
    }

    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }
}
