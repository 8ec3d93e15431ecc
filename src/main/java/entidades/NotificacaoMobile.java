package entidades;

/**
 * A notification for the seller, fetched from the web service and not stored locally.
 */
public class NotificacaoMobile {

    private String titulo;

    private String mensagem;

    public String getTitulo() {
        return titulo;
    }

    public String getMensagem() {
        return mensagem;
    }
}
