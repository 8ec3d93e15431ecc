/*
 * Fetches the web service's version string through ControladorDados.getResultadoWS using a fixed
 * relative path, and judges compatibility by exact string equality. So "1.0" and "1.0.0" count as
 * incompatible, and a null versaoMobile throws.
 */
package versao;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.OutOfMemoryErrorException;

import util.ControladorDados;

public class ValidadorDeVersao {
	
	public static String getVersaoWS() throws OutOfMemoryErrorException, FalhaNaConexaoException, EnderecoInvalidoException {
		String URL="/SevenMobileWS/resources/versao/getVersaoWS/";
		String versao = ControladorDados.getResultadoWS(URL);
		return versao;
	}
	
	public static Boolean isVersaoCompativel(String versaoMobile,String versaoWebService)  {
		if (versaoMobile.equals(versaoWebService)) {
			return true;
		} else {
			return false;
		}
	}

}
