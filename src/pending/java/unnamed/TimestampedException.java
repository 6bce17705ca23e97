package unnamed;

/**
 * A Throwable that carries only a time, with no message or cause.
 */
public final class TimestampedException extends Throwable {

    public final DriverSearchTime time;

    public TimestampedException(DriverSearchTime time) {
        this.time = time;
    }

}
