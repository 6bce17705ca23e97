/*
 * Unchecked exception whose only constructor takes the cause it carries.
 */
package unnamed;

public class WrappedFailure extends RuntimeException {

    public WrappedFailure(Throwable cause) {
        super(cause);
    }

}
