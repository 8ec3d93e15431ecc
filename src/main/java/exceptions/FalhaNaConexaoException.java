/*
 * Checked exception that ControladorDados throws for timeouts and, on fetches, for any other I/O
 * failure.
 */
package exceptions;

public class FalhaNaConexaoException extends Exception {
	private static final long serialVersionUID = 7L;
	
	public FalhaNaConexaoException(String mensagem) {
        super(mensagem);
    }
	
	public FalhaNaConexaoException() {
        super();
    }
	
}
