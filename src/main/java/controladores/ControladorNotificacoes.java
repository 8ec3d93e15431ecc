/*
 * Fetches the current vendedor's notifications from the web service and returns them directly,
 * without storing them locally; connection and parsing errors are passed on to the caller.
 */
package controladores;

import br.com.norbedor.android.App;

import entidades.NotificacaoMobile;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.List;

import util.ControladorDados;

public class ControladorNotificacoes {

    public static List<NotificacaoMobile> getNotificacoes() throws GeralException, OutOfMemoryErrorException, FalhaNaConexaoException, EnderecoInvalidoException {
        // The vendedor id at the end limits the result to that vendedor, so App.vendedor must be
        // set.
        String URL = "/SevenMobileWS/resources/notificacoes/listaNotificacoes/" + App.vendedor.getVendedorId();
        ArrayList<NotificacaoMobile> notificacoes = ControladorDados.getResultadoWS(URL, NotificacaoMobile.class);

        return notificacoes;
    }
}
