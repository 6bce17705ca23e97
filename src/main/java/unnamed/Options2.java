package unnamed;

/**
 * A point in time as whole seconds since the epoch and the nanoseconds within that second;
 * ordered by seconds, then nanos.
 */
public final class Options2 implements Comparable<Options2> {
    public final long seconds;
    public final int nanos;

    public Options2(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    @Override
    public int compareTo(Options2 other) {
        return seconds == other.seconds ? Integer.compare(nanos, other.nanos) : Long.compare(seconds, other.seconds);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Options2 && compareTo((Options2) other) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(seconds) + nanos;
    }
}
