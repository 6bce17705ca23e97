/*
 * Unchecked exception that carries a message and, optionally, the cause behind it, so callers need
 * not declare it.
 */
package unnamed;

public class ApplicationException extends RuntimeException {
    private static final long serialVersionUID = -1632418723876261839L;

    public ApplicationException(String s ) {
        super(s);
    }

    public ApplicationException(String s, Throwable throwable) {
        super(s,throwable);
    }

}
