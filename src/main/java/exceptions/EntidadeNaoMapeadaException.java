/*
 * Checked exception that carries only a message and has no no-argument constructor.
 */
package exceptions;

public class EntidadeNaoMapeadaException extends Exception {

    public EntidadeNaoMapeadaException(String message) {
        super(message);
    }
}
