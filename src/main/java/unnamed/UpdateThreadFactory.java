/*
 * Supplies one shared ThreadFactory, and each thread it makes runs the given Runnable under the
 * fixed name UpdateListenerExecutor.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class UpdateThreadFactory implements ThreadFactory
{
    public static final ThreadFactory factory;
    
    static {
        factory = new UpdateThreadFactory();
    }
    
    @Override
    public final Thread newThread(final Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}
