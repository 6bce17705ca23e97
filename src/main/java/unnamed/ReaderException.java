/*
 * Abstract checked exception that captures no stack frames. isStackTrace is true only when the
 * surefire.test.class.path property is set.
 */
package unnamed;

public abstract class ReaderException
        extends Exception
{
    public static final boolean isStackTrace = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] NO_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace()
    {
        return null;
    }
}
