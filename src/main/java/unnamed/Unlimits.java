package unnamed;

/** Unlimited-orders subscriptions of a driver: a shift (by time) or a packet. */
public final class Unlimits {
    private Unlimits() {
    }

    public enum UnlimitsType {
        SHIFT,
        PACKET
    }
}
