/*
 * Fetches one order's details straight from the web service by order id and returns the first
 * element of the result, with no local storage.
 */
package controladores;

import entidades.InformacoesPedido;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorInformacoesPedido 
{
	public InformacoesPedido getInformacoesPedido(int pedidoVendaIdSeven) throws GeralException, FalhaNaConexaoException, OutOfMemoryErrorException, EnderecoInvalidoException
	{
		String URL = "/SevenMobileWS/resources/informacoespedido/getInformacoesPedido/"+pedidoVendaIdSeven;
		ArrayList<?> informacoes = ControladorDados.getResultadoWS(URL, InformacoesPedido.class);
		// Only element 0 is used; an empty result raises IndexOutOfBoundsException to the caller,
		// outside the declared exceptions.
		InformacoesPedido pedidoRealizado = (InformacoesPedido) informacoes.get(0);
		return pedidoRealizado;
	}
}
