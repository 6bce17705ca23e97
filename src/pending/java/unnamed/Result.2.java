package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Failure carries the error and Idle is one shared instance; both pass null as the ignored marker.
 */
public abstract class Result<T> {

    public static final class Failure extends Result {
        public final Throwable error;

        public Failure(Throwable error) {
            super(null);
            this.error = error;
        }
    }

    public static final class Idle extends Result {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public Result(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
