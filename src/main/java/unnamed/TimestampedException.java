package unnamed;

/**
 * A Throwable that carries only a time, with no message or cause.
 */
public final class TimestampedException extends Throwable {

    public final Duration time;

    public TimestampedException(Duration time) {
        this.time = time;
    }

}
