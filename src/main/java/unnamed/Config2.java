package unnamed;

/**
 * The event store's row mappers (a cursor or a failure in, a value out) and the encoding that it
 * stores payloads in when an event names none.
 */
public final class Config2 {
    public static final Encoding encoding = new Encoding("proto");

    public interface Mapper {
        Object apply(Object input);
    }

    private Config2() {
    }
}
