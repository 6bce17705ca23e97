/*
 * Value object wrapping a non-null encoding name; equality, hash and string form all derive from
 * that name alone.
 */
package unnamed;

import java.util.Objects;

/**
 * Кодировка
 */
public final class Encoding {

    public final String name;

    public Encoding(String name) {
        // A null name fails here with a NullPointerException, so equals and hashCode never meet a
        // null name.
        this.name = Objects.requireNonNull(name, "name is null");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof Encoding) {
            Encoding other = (Encoding) obj;
            return this.name.equals(other.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal names give equal hashes, which keeps hashCode consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
