/*
 * Minimal user entry for the messenger list: an int id that defaults to 0 and a name, each tied to
 * a USUARIO_MESSENGER column by @NomeColuna.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * A user that can receive messenger messages (table USUARIO_MESSENGER).
 */
@NomeTabela(nomeTabela = "USUARIO_MESSENGER")
public class UsuarioMessenger {

    @NomeColuna(nomeColuna = "USUARIOID")
    private int usuarioId;

    @NomeColuna(nomeColuna = "NOMEUSUARIO")
    private String nomeUsuario;

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }
}
