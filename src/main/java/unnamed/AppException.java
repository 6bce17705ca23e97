/*
 * Unchecked exception carrying a message and, optionally, an underlying cause, so throwing methods
 * need no throws clause.
 */
package unnamed;

public class AppException extends RuntimeException{
    public AppException(String s) {
        super(s);
    }
    public AppException(String s, Throwable e) {
        super(s,e);
    }
}
