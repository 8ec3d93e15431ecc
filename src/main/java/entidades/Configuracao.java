package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Server address settings kept in the local CONFIGURACAO table; ORIGEM_ENDERECO
 * ("EXTERNO" or "INTERNO") tells which of the two addresses is used.
 */
@NomeTabela(nomeTabela = "CONFIGURACAO")
public class Configuracao {

    /**
     * Null until the row is saved; AUTOINCREMENT assigns it.
     */
    @NomeColuna(nomeColuna = "CONFIGURACAOID")
    private Integer configuracaoId;

    @NomeColuna(nomeColuna = "ENDERECO_INTERNO")
    private String enderecoInterno;

    @NomeColuna(nomeColuna = "ENDERECO_EXTERNO")
    private String enderecoExterno;

    @NomeColuna(nomeColuna = "ORIGEM_ENDERECO")
    private String origemEndereco;

    public String getEnderecoInterno() {
        return enderecoInterno;
    }

    public void setEnderecoInterno(String enderecoInterno) {
        this.enderecoInterno = enderecoInterno;
    }

    public String getEnderecoExterno() {
        return enderecoExterno;
    }

    public void setEnderecoExterno(String enderecoExterno) {
        this.enderecoExterno = enderecoExterno;
    }

    public String getOrigemEndereco() {
        return origemEndereco;
    }

    public void setOrigemEndereco(String origemEndereco) {
        this.origemEndereco = origemEndereco;
    }

    /**
     * The address in use: the external one when origemEndereco is "EXTERNO", otherwise the
     * internal one. Service paths are appended to it.
     */
    public String pegarEnderecoConfigurado() {
        return "EXTERNO".equals(origemEndereco) ? enderecoExterno : enderecoInterno;
    }
}
