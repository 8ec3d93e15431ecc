/*
 * Logged-in user record: id, name, password text, remember-login flag, two selling-permission
 * flags and the HASH_LICENCA_MOBILE value, each tied to a USUARIO column. Being Serializable, the
 * whole object, password included, can be passed as one value.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

/**
 * The logged-in user (table USUARIO). Flags are 'SIM'/'NAO' strings; a null flag is left out of
 * the insert, so the column default applies.
 */
@NomeTabela(nomeTabela = "USUARIO")
public class Usuario implements Serializable {

    /**
     * int id, so 0 until setUsuarioId is called.
     */
    @NomeColuna(nomeColuna = "USUARIOID")
    private int usuarioId;

    @NomeColuna(nomeColuna = "NOMEUSUARIO")
    private String nomeUsuario;

    /**
     * Kept exactly as the caller sets it; this class does not transform it, and getSenhaUsuario
     * returns the same String.
     */
    @NomeColuna(nomeColuna = "SENHA_USUARIO")
    private String senhaUsuario;

    /**
     * Read back through getBoMemorizaLoginSenha as a 'SIM'/'NAO' string; "SIM".equals(...) handles
     * a null flag without throwing.
     */
    @NomeColuna(nomeColuna = "BO_MEMORIZA_LOGIN_SENHA")
    private String boMemorizaLoginSenha;

    @NomeColuna(nomeColuna = "BO_PERMITE_VENDA_PROD_MOBILE")
    private String boPermiteVendaProdMobile;

    @NomeColuna(nomeColuna = "BO_PERMITE_VENDA_SERV_MOBILE")
    private String boPermiteVendaServMobile;

    /**
     * Text value stored and returned as given; no format or length is checked here.
     */
    @NomeColuna(nomeColuna = "HASH_LICENCA_MOBILE")
    private String hashLicencaMobile;

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }

    public String getSenhaUsuario() {
        return senhaUsuario;
    }

    public void setSenhaUsuario(String senhaUsuario) {
        this.senhaUsuario = senhaUsuario;
    }

    public String getBoMemorizaLoginSenha() {
        return boMemorizaLoginSenha;
    }

    public void setBoMemorizaLoginSenha(String boMemorizaLoginSenha) {
        this.boMemorizaLoginSenha = boMemorizaLoginSenha;
    }

    public void setBoPermiteVendaProdMobile(String boPermiteVendaProdMobile) {
        this.boPermiteVendaProdMobile = boPermiteVendaProdMobile;
    }

    public void setBoPermiteVendaServMobile(String boPermiteVendaServMobile) {
        this.boPermiteVendaServMobile = boPermiteVendaServMobile;
    }

    public String getHashLicencaMobile() {
        return hashLicencaMobile;
    }

    public void setHashLicencaMobile(String hashLicencaMobile) {
        this.hashLicencaMobile = hashLicencaMobile;
    }
}
