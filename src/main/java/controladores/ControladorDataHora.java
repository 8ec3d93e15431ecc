package controladores;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.OutOfMemoryErrorException;

import util.ControladorDados;

public class ControladorDataHora {

    /**
     * Busca no servidor uma string com o dia e hora atual.
     *
     * @return dia e hora atual do servidor.
     */
    public static String getDataHoraWS() throws OutOfMemoryErrorException, FalhaNaConexaoException, EnderecoInvalidoException {
		// No entity class is passed here, so the raw response text is returned as it arrives.
		final String URL = "/SevenMobileWS/resources/datahora/getDataHora";
		return ControladorDados.getResultadoWS(URL);
	}
}
