package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a concurrent map of throwable lists keyed by WeakKey, alongside a reference queue.
 */
public final class SuppressedExceptionRecycler {
    public final ConcurrentHashMap<WeakKey, List<Throwable>> suppressedExceptions = new ConcurrentHashMap<WeakKey, List<Throwable>>(16, 0.75f /* like HashMap does */, 10 /* active threads possible at any given time */);
    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();
}
