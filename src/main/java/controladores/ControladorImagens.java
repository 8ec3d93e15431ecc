/*
 * Wraps two web-service calls for images: one lists image identifiers for a seller, the other
 * downloads a single image's bytes into an ImagemSeven named after its id. Neither call touches
 * the local database. Each prints caught exceptions and returns null.
 */
package controladores;

import entidades.ImagemSeven;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorImagens {
	
	/**
	 * Base paths to which the seller or image id is appended directly, with no separator added.
	 */
	private static String URL_LISTAR_IMAGENS = "/SevenMobileWS/resources/imagensSeven/listarImagens/";
	private static String URL_RECUPERAR_IMAGEM = "/SevenMobileWS/resources/imagensSeven/recuperarImagem/";
	
	public ArrayList<String> recuperaListaImagens(Integer vendedorId) 
	{
		ArrayList<?> imagens;
		try{
			imagens = ControladorDados.getResultadoWS(URL_LISTAR_IMAGENS+vendedorId, String.class);
			ArrayList<String> list = new ArrayList<String>();
			// Each element is turned into text with toString, whatever type getResultadoWS
			// produced.
			for (Object img : imagens) {
				list.add(img.toString());
			}			
			return list;
		}catch (GeralException e){
			e.printStackTrace();
		}catch (OutOfMemoryErrorException e){
			e.printStackTrace();
		}catch (FalhaNaConexaoException e){
			e.printStackTrace();
		}catch (EnderecoInvalidoException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public ImagemSeven recuperaImagem(String imagemId)
	{
		byte[] imagem;
		ImagemSeven imagemSeven = null;
		try {
			imagem = ControladorDados.getResultadoWSBytes(URL_RECUPERAR_IMAGEM + imagemId);
			// A zero-length response also yields null, so callers cannot tell it apart from a
			// caught failure.
			if(imagem.length>0)
			{
				imagemSeven = new ImagemSeven();
				imagemSeven.setImage(imagem);
				// The name is the id plus ".jpg", so "abc" becomes "abc.jpg"; the bytes themselves
				// are not inspected.
				imagemSeven.setName(imagemId+".jpg");
			}			
			
			return imagemSeven;
		} 
		catch (OutOfMemoryErrorException e)
		{
			e.printStackTrace();
		}catch (FalhaNaConexaoException e){
			e.printStackTrace();
		}catch (EnderecoInvalidoException e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
