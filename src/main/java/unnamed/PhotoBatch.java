package unnamed;

/**
 * Photos staged for sharing, one request each.
 */
public final class PhotoBatch {
    private PhotoBatch() {
    }

    /** What staging each photo failed with, by the photo's index; null where it succeeded. */
    public static final class Results {
        public final Exception[] errors;

        public Results(int count) {
            this.errors = new Exception[count];
        }
    }
}
