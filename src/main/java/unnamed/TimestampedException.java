package unnamed;

/**
 * An unchecked exception (thrown from Kotlin-style lambdas) that carries only a time, with no
 * message or cause.
 */
public final class TimestampedException extends RuntimeException {

    public final Duration time;

    public TimestampedException(Duration time) {
        this.time = time;
    }

}
