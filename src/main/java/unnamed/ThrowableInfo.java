/*
 * Copies a throwable's class name, localized message and mapped stack trace, and builds the same
 * record for each cause in its chain.
 */
package unnamed;

public class ThrowableInfo {

    public final String className;

    public final StackTraceElement[] stackTrace;

    public final String message;

    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable tr, StackTraceMapper stackTraceMapper) {
        message = tr.getLocalizedMessage();
        className = tr.getClass().getName();
        stackTrace = stackTraceMapper.map(tr.getStackTrace());
        Throwable cause = tr.getCause();
        // Recursion goes one level per cause and stops when getCause() returns null.
        this.cause = cause != null ? new ThrowableInfo(cause, stackTraceMapper) : null;
    }

}
