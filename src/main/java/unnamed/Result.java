package unnamed;

/**
 * Outcome of a call. Success carries a code and a value, Failure carries a thrown error, and Code
 * carries only a status code.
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
    }

    public final static class Failure extends Result {
        public final Throwable error;

        public Failure(Throwable error) {
            super(null);
            this.error = error;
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
