package unnamed;

/**
 * What a switch-map (ResultSubscriber2) knows at one moment: whether the upstream has completed,
 * and the inner subscriber now followed (null when none is active). Replaced whole on each change.
 */
public final class FlatMapState {
    public final boolean upstreamDone;
    public final InnerSubscriber activeInner;

    public FlatMapState(boolean upstreamDone, InnerSubscriber activeInner) {
        this.upstreamDone = upstreamDone;
        this.activeInner = activeInner;
    }

    /** A copy with the given fields; bit 1 of mask keeps upstreamDone, bit 2 keeps activeInner. */
    public static FlatMapState copyWith(FlatMapState state, boolean upstreamDone, InnerSubscriber activeInner, int mask) {
        if ((mask & 1) != 0) {
            upstreamDone = state.upstreamDone;
        }
        if ((mask & 2) != 0) {
            activeInner = state.activeInner;
        }
        return new FlatMapState(upstreamDone, activeInner);
    }
}
