/*
 * Holds the USUARIOID, MENSAGEMID and DATA_HORA_LEITURA columns for one message and user, plus a
 * UsuarioMessenger object that carries no column annotation.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

@NomeTabela(nomeTabela = "")
public class MensagemMobileDestinatario {

    @NomeColuna(nomeColuna = "USUARIOID")
    private int usuarioId;

    @NomeColuna(nomeColuna = "MENSAGEMID")
    private int mensagemId;

    @NomeColuna(nomeColuna = "DATA_HORA_LEITURA")
    private Date dataHoraLeitura;

    /**
     * Created eagerly, so getUsuarioMessenger returns an object even before any setter runs. The
     * setter replaces it, and passing null makes the getter return null.
     */
    private UsuarioMessenger usuarioMessenger = new UsuarioMessenger();

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public int getMensagemId() {
        return mensagemId;
    }

    public void setMensagemId(int mensagemId) {
        this.mensagemId = mensagemId;
    }

    public Date getDataHoraLeitura() {
        return dataHoraLeitura;
    }

    public void setDataHoraLeitura(Date dataHoraLeitura) {
        this.dataHoraLeitura = dataHoraLeitura;
    }

    public UsuarioMessenger getUsuarioMessenger() {
        return usuarioMessenger;
    }

    public void setUsuarioMessenger(UsuarioMessenger usuarioMessenger) {
        this.usuarioMessenger = usuarioMessenger;
    }
}
