/*
 * A store mapper that never returns a value: it always wraps the given throwable in a
 * WrappedException that reports a lock timeout.
 */
package unnamed;

public final class LockTimeoutMapper implements SQLiteEventStore.Mapper {
    public static final LockTimeoutMapper INSTANCE = new LockTimeoutMapper();

    @Override
    public Object apply(Object o) {
        Throwable th = (Throwable) o;
        Encoding encoding = SQLiteEventStore.encoding;
        throw new WrappedException("Timed out while trying to acquire the lock.", th);
    }
}
