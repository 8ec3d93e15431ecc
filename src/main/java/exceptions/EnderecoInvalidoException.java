/*
 * Checked exception that ControladorDados throws when a request fails with an
 * IllegalStateException.
 */
package exceptions;

public class EnderecoInvalidoException extends Exception {
	private static final long serialVersionUID = 8L;
	
	public EnderecoInvalidoException() { }

	public EnderecoInvalidoException(String mensagem) {
        super(mensagem);
    }
	
}
