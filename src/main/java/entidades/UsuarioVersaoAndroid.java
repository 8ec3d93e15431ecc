package entidades;

/**
 * The Android SDK level of a user's device, sent to the server; not stored locally.
 */
public class UsuarioVersaoAndroid {

    private String cnpjGlobal;

    private int usuarioId;

    private int versaoAndroid;

    public void setCnpjGlobal(String cnpjGlobal) {
        this.cnpjGlobal = cnpjGlobal;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public void setVersaoAndroid(int versaoAndroid) {
        this.versaoAndroid = versaoAndroid;
    }
}
