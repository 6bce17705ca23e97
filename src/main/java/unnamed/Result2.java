/*
 * Models three outcomes: Valid with a code and a value, Code with only a code, and Failure with a
 * Throwable cause. Each subclass calls the marker constructor with null.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Result2<T> {
    public Result2() {
    }

    public Result2(DefaultConstructorMarker marker) {
    }

    /**
     * The only variant that carries a typed value.
     */
    public static final class Valid<T> extends Result2<T> {
        public final int code;
        public final T value;

        public Valid(int code, T value) {
            super(null);

            this.code = code;
            this.value = value;
        }
    }

    public static final class Code extends Result2 {
        public final int code;

        public Code(int code) {
            super(null);

            this.code = code;
        }
    }

    public static final class Failure extends Result2 {
        public final Throwable cause;

        public Failure(Throwable cause) {
            super(null);

            this.cause = cause;
        }
    }
}
