/*
 * Plain holder whose fields are matched to CIDADE's columns by the NomeColuna annotations, not by
 * field names. EnderecoCliente holds one of these objects to give a client address its city.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Maps one row of CIDADE, the city list downloaded whole from the server.
 */
@NomeTabela(nomeTabela = "CIDADE")
public class Cidade {

    /**
     * Row key, kept as an int, so unlike the coordinates below it can never be null.
     */
    @NomeColuna(nomeColuna = "CIDADEID")
    private int cidadeId;

    @NomeColuna(nomeColuna = "NOME_CIDADE")
    private String nomeCidade;

    @NomeColuna(nomeColuna = "UF_CIDADE")
    private String ufCidade;

    @NomeColuna(nomeColuna = "REGIAO_CIDADE")
    private String regiaoCidade;

    /**
     * Only the number of the related country is kept, not an object for it.
     */
    @NomeColuna(nomeColuna = "PAISID")
    private int paisId;

    /**
     * Double rather than double, so a city without coordinates can hold null here and in
     * longitude. Check for null before unboxing.
     */
    @NomeColuna(nomeColuna = "LATITUDE")
    private Double latitude;

    @NomeColuna(nomeColuna = "LONGITUDE")
    private Double longitude;

    public int getCidadeId() {
        return cidadeId;
    }

    public void setCidadeId(int cidadeId) {
        this.cidadeId = cidadeId;
    }

    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    public String getUfCidade() {
        return ufCidade;
    }

    public void setUfCidade(String ufCidade) {
        this.ufCidade = ufCidade;
    }

    public String getRegiaoCidade() {
        return regiaoCidade;
    }

    public void setRegiaoCidade(String regiaoCidade) {
        this.regiaoCidade = regiaoCidade;
    }

    public int getPaisId() {
        return paisId;
    }

    public void setPaisId(int paisId) {
        this.paisId = paisId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
