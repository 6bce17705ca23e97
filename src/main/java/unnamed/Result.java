package unnamed;

/**
 * Outcome of a call. Success carries a code and a value, Failure carries a thrown error, and Code
 * carries only a status code. Error, Loading and Idle are the states some screens keep.
 */
public abstract class Result<T> {
    public Result() {
    }

    /**
     * Every nested subclass goes through this constructor with a null marker.
     */
    public Result(ConstructorMarker marker) {
    }

    public final static class Success<T> extends Result<T> {
        public final int code;
        public final T value;

        public Success(int code, T value) {
            super(null);
            this.code = code;
            this.value = value;
        }

        /** A success without a status code (code 0). */
        public Success(T value) {
            this(0, value);
        }
    }

    public final static class Failure extends Result {
        public final Throwable error;
        /** The same error, under the name some callers use. */
        public final Throwable value;

        public Failure(Throwable error) {
            super(null);
            this.error = error;
            this.value = error;
        }
    }

    public final static class Error extends Result {
        public final Throwable value;

        public Error(Throwable value) {
            super(null);
            this.value = value;
        }
    }

    public final static class Loading extends Result {
        public static final Loading instance = new Loading();
        public static final Loading INSTANCE = instance;

        private Loading() {
            super(null);
        }
    }

    public final static class Idle extends Result {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public final static class Code extends Result {
        public final int code;

        public Code(int code) {
            super(null);
            this.code = code;
        }
    }
}
