package unnamed;

/**
 * The options a transport call is made with (the gRPC copies: AbstractStub keeps them); values
 * are stored under typed keys such as ExecutionModes.executionModeType.
 */
public class CallOptions {

    /** Names one option; two keys are the same only when they are the same object. */
    public static final class Key<T> {
        public final String debugString;

        private Key(String debugString) {
            this.debugString = debugString;
        }

        public static <T> Key<T> create(String debugString) {
            return new Key<>(debugString);
        }

        @Override
        public String toString() {
            return debugString;
        }
    }
}
