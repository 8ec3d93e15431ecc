/*
 * Checked exception that ControladorDados throws instead of an OutOfMemoryError raised while
 * reading a response.
 */
package exceptions;

public class OutOfMemoryErrorException extends Exception {
	private static final long serialVersionUID = 4L;
	
	public OutOfMemoryErrorException(String mensagem) {
        super(mensagem);
    }
	
	public OutOfMemoryErrorException() {
        super();
    }
	
}
