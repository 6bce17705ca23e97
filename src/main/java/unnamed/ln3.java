package unnamed;

public abstract class ln3
        extends Exception
{
    public static final boolean a = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] a_5 = new StackTraceElement[0];

    /**
     * Returning null skips capturing the stack, keeping creation and throwing cheap.
     */
    @Override
    public final synchronized Throwable fillInStackTrace()
    {
        return null;
    }
}
