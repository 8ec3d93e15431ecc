/*
 * Checked exception that can be built with or without a message.
 */
package exceptions;

public class InsereDadosException extends Exception {
	private static final long serialVersionUID = 6L;
	
	public InsereDadosException() { }

	public InsereDadosException(String mensagem) {
        super(mensagem);
    }
	
}
