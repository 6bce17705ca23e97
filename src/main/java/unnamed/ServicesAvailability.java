package unnamed;

/**
 * What the splash knows of Google Play services on the device: Ok, a problem the user can
 * resolve (Dialog, with Play services' error code), or one that can't be resolved (Unavailable,
 * with the text resource that explains it). AvailabilityStatus and ServicesAvailabilityState in
 * the code are the same type.
 */
public abstract class ServicesAvailability {
    private ServicesAvailability() {
    }

    public static final class Ok extends ServicesAvailability {
        public static final Ok INSTANCE = new Ok();

        private Ok() {
        }

        @Override
        public String toString() {
            return "Ok";
        }
    }

    public static final class Dialog extends ServicesAvailability {
        public final int code;

        public Dialog(int code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Dialog && ((Dialog) other).code == code;
        }

        @Override
        public int hashCode() {
            return code;
        }

        @Override
        public String toString() {
            return "Dialog(code=" + code + ")";
        }
    }

    public static final class Unavailable extends ServicesAvailability {
        public final int code;

        public Unavailable(int code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Unavailable && ((Unavailable) other).code == code;
        }

        @Override
        public int hashCode() {
            return code;
        }

        @Override
        public String toString() {
            return "Unavailable(code=" + code + ")";
        }
    }
}
