/*
 * Declares the two members that both controller interfaces here extend.
 */
package controladores.interfaces;

public interface IControladorGeral {

    public abstract String getMsgAtualizaSincronizaDados();

    public abstract Class<?> getClasseResponsavel();

}
