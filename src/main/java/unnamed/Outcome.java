/*
 * Holds one of two results, a value or an error, as the two nested final classes; the private
 * constructor keeps them the only subclasses. Each compares, hashes and prints by its one field
 * alone. So two Success with equal values are equal, and a Success never equals a Failure, even
 * when their fields are equal.
 */
package unnamed;

/**
 * Either a value (Success) or an error (Failure).
 */
public abstract class Outcome<E, V> {
    private Outcome() {
    }

    public static final class Success<E, V> extends Outcome<E, V> {
        public final V value;

        public Success(V value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Success && Equality.areEqual(value, ((Success<?, ?>) other).value);
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, as a null error does in Failure, and equals treats two
            // nulls as equal.
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public String toString() {
            return "Success(value=" + value + ")";
        }
    }

    public static final class Failure<E, V> extends Outcome<E, V> {
        public final E error;
        /** The same error, under the name some callers use. */
        public final E value;

        public Failure(E error) {
            this.error = error;
            this.value = error;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Failure && Equality.areEqual(error, ((Failure<?, ?>) other).error);
        }

        @Override
        public int hashCode() {
            return error == null ? 0 : error.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(error=" + error + ")";
        }
    }
}
