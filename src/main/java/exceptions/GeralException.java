/*
 * Checked exception that ControladorDados throws when a fetched JSON body cannot be parsed.
 */
package exceptions;

public class GeralException extends Exception {
	private static final long serialVersionUID = 3L;
	
	public GeralException() { }

	public GeralException(String mensagem) {
        super(mensagem);
    }
	
}
