package unnamed;

/**
 * How a settings resolution ended: Failed with the ResolutionException that can still resolve it,
 * or GenericError for any other error.
 */
public abstract class ResolutionResult {

    public static final class Failed extends ResolutionResult {
        public final ResolutionException exception;

        public Failed(ResolutionException exception) {
            this.exception = exception;
        }
    }

    public static final class GenericError extends ResolutionResult {
        public static final GenericError INSTANCE = new GenericError();

        private GenericError() {
        }
    }
}
