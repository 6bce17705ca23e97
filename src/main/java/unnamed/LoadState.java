/*
 * Hierarchy of load states: Loading, Loaded and Failed. Each carries a payload observable that
 * getPayload returns, and Failed also keeps an error value.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoadState<T> {

    public LoadState() {
    }

    /**
     * Used by the nested subclasses through super(null); the marker only selects this constructor
     * and is never read.
     */
    public LoadState(DefaultConstructorMarker marker) {
    }

    /**
     * Every subclass returns the payload given to its constructor, so callers can read it without
     * checking which state they hold.
     */
    public abstract Observable2<T> getPayload();

    public static final class Failed<T> extends LoadState<T> {

        public final CompositeDisposable error;
        public final Observable2<T> payload;

        public Failed(Observable2<T> payload, CompositeDisposable error) {
            super(null);
            this.payload = payload;
            this.error = error;
        }

        @Override
        public Observable2<T> getPayload() {
            return payload;
        }
    }

    public static final class Loaded<T> extends LoadState<T> {

        public final Observable2<T> payload;

        public Loaded(Observable2<T> payload) {
            super(null);
            this.payload = payload;
        }

        @Override
        public Observable2<T> getPayload() {
            return payload;
        }
    }

    public static final class Loading<T> extends LoadState<T> {

        public final Observable2<T> payload;

        public Loading(Observable2<T> payload) {
            super(null);
            this.payload = payload;
        }

        @Override
        public Observable2<T> getPayload() {
            return payload;
        }
    }

}
