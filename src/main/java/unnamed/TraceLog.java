package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The id that a channel's log lines carry (gRPC's InternalLogId): the kind of object and a number
 * unique in the process, printed as "kind<number>".
 */
public final class TraceLog {
    public static final AtomicLong nextId = new AtomicLong();

    public final String typeName;
    public final long id;

    public TraceLog(String typeName) {
        this.typeName = typeName;
        this.id = nextId.incrementAndGet();
    }

    @Override
    public String toString() {
        return typeName + "<" + id + ">";
    }
}
