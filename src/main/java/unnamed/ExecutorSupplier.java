/*
 * Provider that returns a newly wrapped single-thread executor on every get call. Holder keeps one
 * shared supplier, created when Holder is first used.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class ExecutorSupplier implements Provider2 {
    
    @java.lang.Override 
    public Object get() {
        return new WrappedExecutor(Executors.newSingleThreadExecutor());
    }
    
    public static final class Holder {
        public static final ExecutorSupplier instance;
        
        static {
            instance = new ExecutorSupplier();
        }
    }
}
