/*
 * Records the suppressed throwables of each primary throwable in a map whose keys are weak
 * references. Entries whose primary throwable has been collected are purged at the start of the
 * next call.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public final class ThrowableSuppressor extends SuppressionHandler {
    public final SuppressedExceptionRecycler weakCache = new SuppressedExceptionRecycler();

    @Override
    public final void handleSuppressed(Throwable thisThrowable, Throwable throwable) {
        // A throwable cannot suppress itself, and a null suppressed throwable is rejected next.
        if (throwable == thisThrowable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", throwable);
        } else {
            Objects.requireNonNull(throwable, "The suppressed exception cannot be null.");
            SuppressedExceptionRecycler suppressedExceptionRecycler = this.weakCache;
            // Drains the reference queue, removing the entry of every key whose throwable was
            // garbage collected.
            while (true) {
                Reference poll = suppressedExceptionRecycler.referenceQueue.poll();
                if (poll == null) {
                    break;
                }
                suppressedExceptionRecycler.suppressedExceptions.remove(poll);
            }
            // This key has no queue and serves only for the lookup; the stored key below registers
            // with the queue.
            WeakKey weakKey = new WeakKey(thisThrowable, null);
            List list = suppressedExceptionRecycler.suppressedExceptions.get(weakKey);
            if (list == null) {
                list = new Vector<>(2);
                // If another list got stored first, putIfAbsent returns it and that list is used,
                // so each throwable keeps a single list.
                List<Throwable> list2 = suppressedExceptionRecycler.suppressedExceptions.putIfAbsent(new WeakKey(thisThrowable, suppressedExceptionRecycler.referenceQueue), list);
                if (list2 != null) {
                    list = list2;
                }
            }
            list.add(throwable);
        }
    }
}
