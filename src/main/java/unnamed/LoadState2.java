/*
 * Closed set of load states. Error, Loading and Empty carry no data and are shared through
 * INSTANCE, while Success holds its ResolutionException data. Both base constructors do nothing.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoadState2 {
    public LoadState2() {
    }

    public LoadState2(DefaultConstructorMarker marker) {
    }

    public static final class Error extends LoadState2 {
        public static final Error INSTANCE = new Error();

        public Error() {
            super(null);
        }
    }

    public static final class Loading extends LoadState2 {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class Success extends LoadState2 {
        /**
         * A Success value is the only state that carries a payload, set once at construction.
         */
        public final ResolutionException data;

        public Success(ResolutionException data) {
            super(null);
            this.data = data;
        }
    }

    public static final class Empty extends LoadState2 {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }
}
