/*
 * Unchecked exception that wraps a cause together with a message.
 */
package unnamed;

public class WrappedException extends RuntimeException {
    
    public WrappedException(String message, Throwable cause) { super(message, cause);
    }
}
