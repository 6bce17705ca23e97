package unnamed;

/** Something registered under a tracking key whose id names it. */
public interface Trackable<T> {
    TrackingKey getTrackingKey();

    final class TrackingKey {
        public final long id;

        public TrackingKey(long id) {
            this.id = id;
        }
    }
}
