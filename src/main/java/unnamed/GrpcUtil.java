package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared executor gRPC's resolvers run their look-ups on (daemon threads, made as needed).
 */
public final class GrpcUtil {
    public static final ExecutorService DEFAULT_EXECUTOR_POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "grpc-default-executor");
        thread.setDaemon(true);
        return thread;
    });

    private GrpcUtil() {
    }
}
