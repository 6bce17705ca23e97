package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates threads from the default factory, named with the prefix plus a running counter, and runs
 * each task inside a PriorityRunnable's doWork. Factories that share one AtomicLong number their
 * threads from a single sequence.
 */
public class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    public final AtomicLong threadCount;

    public NamedThreadFactory(String namePrefix, AtomicLong threadCount) {
        this.namePrefix = namePrefix;
        this.threadCount = threadCount;
    }

    /** Counts its threads from 0. */
    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, new AtomicLong());
    }

    @Override
    public Thread newThread(Runnable action) {
        Thread thread = Executors.defaultThreadFactory().newThread(new PriorityRunnable() {
            @Override
            public void doWork() {
                action.run();
            }
        });
        // getAndIncrement produces prefix0, prefix1 and so on, and concurrent calls never get the
        // same number.
        thread.setName(namePrefix + threadCount.getAndIncrement());
        return thread;
    }
}
