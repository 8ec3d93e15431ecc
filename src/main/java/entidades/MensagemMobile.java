/*
 * Setter-only holder: the message id, sender, text and send time are filled in, and nothing in
 * this class reads them back.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

/**
 * A messenger message (table MENSAGEM_MOBILE) sent by usuarioId.
 */
@NomeTabela(nomeTabela = "MENSAGEM_MOBILE")
public class MensagemMobile {

    /**
     * The field is mensagemMobileId but the column is MENSAGEMID, so rename either one only
     * together with the annotation.
     */
    @NomeColuna(nomeColuna = "MENSAGEMID")
    private int mensagemMobileId;

    @NomeColuna(nomeColuna = "USUARIOID")
    private int usuarioId;

    @NomeColuna(nomeColuna = "MENSAGEM")
    private String mensagem;

    /**
     * A java.util.Date that holds date and time, unlike the text date kept in Lembrete.
     */
    @NomeColuna(nomeColuna = "DATA_HORA_ENVIO")
    private Date dataHoraEnvio;

    public void setMensagemMobileId(int mensagemMobileId) {
        this.mensagemMobileId = mensagemMobileId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public void setDataHoraEnvio(Date dataHoraEnvio) {
        this.dataHoraEnvio = dataHoraEnvio;
    }
}
