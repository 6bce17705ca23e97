package unnamed;

import java.util.Objects;

public final class Notation {
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Notation) {
            Objects.requireNonNull((Notation) other);
            if (Equality.equal(null, null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "Notation(character=\u0000, characterSet=null, isOptional=false)";
    }
}
