/*
 * Serializable value pair that compares both elements through Equality.equal. Its hash is 31 times
 * the first element's hash plus the second's, with null counting as 0. For example, (null, "a")
 * hashes to the hash of "a" and prints as (null, a).
 */
package unnamed;

import java.io.Serializable;

public final class Pair3<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair3(A first, B second) {
        this.first = first;
        this.second = second;
    }


    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair3)) return false;
        Pair3 that = (Pair3) other;
        if (!Equality.equal(this.first, that.first)) return false;
        return Equality.equal(this.second, that.second);
    }

    public int hashCode() {
        return (this.first != null ? this.first.hashCode() : 0) * 31 + (this.second != null ? this.second.hashCode() : 0);
    }
}
