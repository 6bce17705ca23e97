package unnamed;

/**
 * The answer of the version check (version/android): the running version is no longer supported
 * (MustBeUpdated), supported but not the current one (ShouldBeUpdated), or needs nothing
 * (Unknown). ValidationResult in the code is this type (Unsupported, Outdated, Valid).
 */
public abstract class ApplicationVersion {
    private ApplicationVersion() {
    }

    public static final class MustBeUpdated extends ApplicationVersion {
        public static final MustBeUpdated INSTANCE = new MustBeUpdated();

        @Override
        public String toString() {
            return "MustBeUpdated";
        }
    }

    public static final class ShouldBeUpdated extends ApplicationVersion {
        public static final ShouldBeUpdated INSTANCE = new ShouldBeUpdated();

        @Override
        public String toString() {
            return "ShouldBeUpdated";
        }
    }

    public static final class Unknown extends ApplicationVersion {
        public static final Unknown INSTANCE = new Unknown();

        @Override
        public String toString() {
            return "Unknown";
        }
    }
}
