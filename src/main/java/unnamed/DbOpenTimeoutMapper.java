/*
 * Always throws: apply casts its argument to Throwable and rethrows it as the cause of a
 * WrappedException about a db open timeout.
 */
package unnamed;

public final class DbOpenTimeoutMapper implements SQLiteEventStore.Mapper {
    public static final DbOpenTimeoutMapper INSTANCE = new DbOpenTimeoutMapper();

    @Override
    public Object apply(Object p1) {
        Throwable cause = (Throwable) p1;
        Encoding config = SQLiteEventStore.encoding;
        throw new WrappedException("Timed out while trying to open db.", cause);
    }
}
