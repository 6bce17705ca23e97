/*
 * Two-case unions built on one stateless abstract base: Remote and Local wrap a value from one of
 * two sources, and Left and Right wrap a failure or a result. Each case is a final class. Its
 * equals accepts only the same case with a value that Equality.areEqual finds equal, so Remote(x)
 * never equals Local(x) and Left(x) never equals Right(x). hashCode is the value's hash, or 0 for
 * null, which keeps it consistent with equals.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Either<Remote, Local> {

    /**
     * Every case passes null here; the marker is ignored and the base holds no state.
     */
    public Either(DefaultConstructorMarker constructor) {}

    public static final class Remote<Remote> extends Either {

        /**
         * Inside this class the name Remote denotes the type parameter, not the nested class, so
         * this field can hold any value, including null.
         */
        public final Remote remote;

        public Remote(Remote remote) {
            super(null);
            this.remote = remote;
        }

        @Override
        public boolean equals(Object o) {
            // Identity short-circuits first; otherwise the other object must also be a Remote
            // whose held value Equality.areEqual accepts.
            if (this != o) {
                if (o instanceof Either.Remote) {
                    Either.Remote other = (Either.Remote)o;
                    if (Equality.areEqual(this.remote, other.remote)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Remote value = this.remote;
            // A null value hashes to 0, and equal values give equal hashes, as the equals contract
            // requires.
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return TextUtils2.newBuilder("Remote(remote=").append(this.remote).append(")").toString();
        }
    }


    public static final class Local<Local> extends Either {
        /**
         * As in Remote, the type parameter named Local shadows the class name, so this holds any
         * value.
         */
        public final Local local;

        public Local(Local local) {
            super(null);
            this.local = local;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Either.Local) {
                    Either.Local other = (Either.Local)o;
                    if (Equality.areEqual(this.local, other.local)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Local value = this.local;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return TextUtils2.newBuilder("Local(local=").append(this.local).append(")").toString();
        }
    }
    /**
     * The other union the view models use: a failure (Left) or a result (Right), each holding its
     * value; equal when the values are equal.
     */
    public static final class Left<L> extends Either {
        public final L value;

        public Left(L value) {
            super(null);
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            // This is the compact form of the check that Remote and Local spell out: identity,
            // then the same case with an equal value.
            return this == o || o instanceof Left && Equality.areEqual(value, ((Left) o).value);
        }

        @Override
        public int hashCode() {
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            // String concatenation renders a null value as Left(value=null).
            return "Left(value=" + value + ")";
        }
    }

    /**
     * Mirror of Left; a Left and a Right holding equal values are unequal because each equals
     * checks only its own case.
     */
    public static final class Right<R> extends Either {
        public final R value;

        public Right(R value) {
            super(null);
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Right && Equality.areEqual(value, ((Right) o).value);
        }

        @Override
        public int hashCode() {
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Right(value=" + value + ")";
        }
    }
}
