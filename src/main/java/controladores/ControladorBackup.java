/*
 * Uploads a backup file as the multipart part named "backup" to a path built from the current
 * user's id, and reports whether the server accepted it.
 */
package controladores;

import br.com.norbedor.android.App;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;

import java.io.File;
import java.util.HashMap;

import util.ControladorDados;

public class ControladorBackup{

	public static boolean enviarBackup(File backup){
		
		boolean enviado = false;
		
		HashMap<String, File> listaAttachments = new HashMap<String, File>();
		
		listaAttachments.put("backup", backup);
		
		try {
			String retorno = ControladorDados.enviaMultipartWS("/SevenMobileWS/resources/backups/" + App.usuario.getUsuarioId(), listaAttachments, false);
			
			// Only an exact "OK" reply counts as success; caught failures leave false.
			enviado = retorno.equals("OK");
			
		} catch (FalhaNaConexaoException e) {
			e.printStackTrace();
		} catch (EnderecoInvalidoException e) {
			e.printStackTrace();
		}
		
		return enviado;
	}
}
