/*
 * Holds either a value or an error; each constructor sets one and leaves the other null. Two
 * results are equal when their values are equal or their errors have the same toString text, and
 * hashCode combines the value with that text.
 */
package unnamed;

import java.util.Arrays;

public final class Result3<V> {
    public final V value;
    public final Throwable error;

    public Result3(Throwable error) {
        this.error = error;
        this.value = null;
    }

    public Result3(V value) {
        this.value = value;
        this.error = null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Result3)) {
            return false;
        }
        Result3<?> that = (Result3<?>) obj;
        return (this.value != null && this.value.equals(that.value))
                || (this.error != null && that.error != null
                && this.error.toString().equals(that.error.toString()));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.value, this.error == null ? null : this.error.toString()});
    }
}
