package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool of up to threads threads from factory, each ended when idle for keepAlive.
 */
public class PoolExecutor extends ThreadPoolExecutor {
    public PoolExecutor(ThreadFactory factory, int threads, long keepAlive, TimeUnit unit) {
        super(threads, threads, keepAlive, unit, new LinkedBlockingQueue<Runnable>(), factory);
        allowCoreThreadTimeOut(true);
    }
}
