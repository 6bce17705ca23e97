// Stand-in for protobuf's Timestamp message as Firestore's engine uses it: seconds and nanos;
// only what the first commit's copies call.
package unnamed;

public final class Timestamp {
    public final long seconds;
    public final int nanos;

    private Timestamp(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timestamp && seconds == ((Timestamp) o).seconds && nanos == ((Timestamp) o).nanos;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(seconds) + nanos;
    }

    public static final class Builder {
        private long seconds;
        private int nanos;

        public Builder setSeconds(long seconds) {
            this.seconds = seconds;
            return this;
        }

        public Builder setNanos(int nanos) {
            this.nanos = nanos;
            return this;
        }

        public Timestamp build() {
            return new Timestamp(seconds, nanos);
        }
    }
}
