// Stand-in for gRPC's Deadline as a stream is given it: the time, by System.nanoTime, by which the
// call must end.
package unnamed;

public final class Deadline {
    public final long deadlineNanos;

    public Deadline(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
    }

    public boolean isExpired() {
        return System.nanoTime() - deadlineNanos >= 0;
    }
}
