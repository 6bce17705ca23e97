package unnamed;

/**
 * Holds the upstream subscriber that a ForwardingObserver2 forwards to.
 */
public class ObserverOwner {
    public Subscriber upstream;

    public ObserverOwner(Subscriber upstream) {
        this.upstream = upstream;
    }
}
