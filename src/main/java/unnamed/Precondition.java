package unnamed;

import java.util.Objects;

/**
 * What a mutation needs of the stored document before it applies: that it exists or not, or that
 * it was last updated at a given time (null where there is no such condition).
 */
public final class Precondition {
    public final Boolean exists;
    public final Long updateTime;

    public Precondition(Boolean exists, Long updateTime) {
        this.exists = exists;
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Precondition)) {
            return false;
        }
        Precondition other = (Precondition) o;
        return Objects.equals(exists, other.exists) && Objects.equals(updateTime, other.updateTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(exists, updateTime);
    }

    @Override
    public String toString() {
        return "Precondition{exists=" + exists + ", updateTime=" + updateTime + "}";
    }
}
