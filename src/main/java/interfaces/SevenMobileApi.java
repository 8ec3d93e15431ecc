/*
 * Retrofit interface with one GET call that returns the NotificacaoMobile list for the vendedorId
 * placed in the path.
 */
package interfaces;

import entidades.NotificacaoMobile;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SevenMobileApi {

    /**
     * The path is relative, so Retrofit resolves it against the base URL of the instance that
     * creates this interface; the int is inserted as text.
     */
    @GET("notificacoes/listaNotificacoes/{vendedorId}")
    Call<List<NotificacaoMobile>> listaNotificacoes(@Path("vendedorId") int id);
}
