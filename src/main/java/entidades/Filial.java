/*
 * Holds one row of the FILIAL table as a mutable bean. Each private field is tagged with
 * @NomeColuna naming its column, and the class is tagged with @NomeTabela naming the table. Plain
 * getters and setters read and write the fields with no checks. It implements Serializable and
 * keeps all its state in its own fields, with no derived values apart from the text built by
 * toString.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

@NomeTabela(nomeTabela = "FILIAL")
public class Filial implements Serializable {

    /**
     * Both ids are primitive int, so an object whose setters were never called reads 0 for them
     * rather than null.
     */
    @NomeColuna(nomeColuna ="EMPRESAID")
    private int empresaId;

    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "NOME_FILIAL")
    private String nomeFilial;

    @NomeColuna(nomeColuna = "RAZAOSOCIAL_FILIAL")
    private String razaoSocialFilial;

    @NomeColuna(nomeColuna = "SIGLA_FILIAL")
    private String siglaFilial;

    @NomeColuna(nomeColuna = "IMAGEM_LOGO_TABLET")
    private byte[] imagemLogoTablet;

    @NomeColuna(nomeColuna = "UF_FILIAL")
    private String ufFilial;

    @NomeColuna(nomeColuna = "TIPO_FILIAL")
    private String tipoFilial;

    @NomeColuna(nomeColuna = "ENDERECO_FILIAL")
    private String enderecoFilial;

    /**
     * The field name nomeCidade does not match its column CIDADE_FILIAL, so the pairing rests on
     * this annotation alone and must be kept in step when either side is renamed.
     */
    @NomeColuna(nomeColuna = "CIDADE_FILIAL")
    private String nomeCidade;

    @NomeColuna(nomeColuna = "NRO_ENDERECO_FILIAL")
    private String nroEnderecoFilial;

    @NomeColuna(nomeColuna = "FONE_FILIAL")
    private String foneFilial;

    @NomeColuna(nomeColuna = "CNPJ_FILIAL")
    private String cnpjFilial;

    @NomeColuna(nomeColuna = "CEP_FILIAL")
    private String cepFilial;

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

    public String getNomeFilial() {
        return nomeFilial;
    }

    public void setNomeFilial(String nomeFilial) {
        this.nomeFilial = nomeFilial;
    }

    public String getRazaoSocialFilial() {
        return razaoSocialFilial;
    }

    public void setRazaoSocialFilial(String razaoSocialFilial) {
        this.razaoSocialFilial = razaoSocialFilial;
    }

    public String getSiglaFilial() {
        return siglaFilial;
    }

    public void setSiglaFilial(String siglaFilial) {
        this.siglaFilial = siglaFilial;
    }

    /**
     * Returns the stored array itself rather than a copy, and the setter keeps the caller's array
     * the same way, so editing either array changes this object's logo bytes too.
     */
    public byte[] getImagemLogoTablet() {
        return imagemLogoTablet;
    }

    public void setImagemLogoTablet(byte[] imagemLogoTablet) {
        this.imagemLogoTablet = imagemLogoTablet;
    }

    public String getUfFilial() {
        return ufFilial;
    }

    public void setUfFilial(String ufFilial) {
        this.ufFilial = ufFilial;
    }

    public String getTipoFilial() {
        return tipoFilial;
    }

    public void setTipoFilial(String tipoFilial) {
        this.tipoFilial = tipoFilial;
    }

    public void setEnderecoFilial(String enderecoFilial) {
        this.enderecoFilial = enderecoFilial;
    }

    public String getEnderecoFilial() {
        return enderecoFilial;
    }

    public String getNroEnderecoFilial() {
        return nroEnderecoFilial;
    }

    public void setNroEnderecoFilial(String nroEnderecoFilial) {
        this.nroEnderecoFilial = nroEnderecoFilial;
    }

    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    public String getFoneFilial() {
        return foneFilial;
    }

    public void setFoneFilial(String foneFilial) {
        this.foneFilial = foneFilial;
    }

    public String getCnpjFilial() {
        return cnpjFilial;
    }

    public void setCnpjFilial(String cnpjFilial) {
        this.cnpjFilial = cnpjFilial;
    }

    public String getCepFilial() {
        return cepFilial;
    }

    public void setCepFilial(String cepFilial) {
        this.cepFilial = cepFilial;
    }

    /**
     * Joins sigla and name with a dash, so sigla "AB" and name "Centro" give "AB - Centro". String
     * concatenation turns an unset field into the text "null", as in "null - Centro".
     */
    @Override
    public String toString() {
        return siglaFilial + " - " + nomeFilial;
    }
}
