/*
 * Unchecked exception that carries no message and no cause.
 */
package unnamed;

public final class UnexpectedStateException extends RuntimeException {
    
    public UnexpectedStateException() { super();}
}
