/*
 * Interface for coordinating Request2 objects: beginning, clearing and querying them, and reaching
 * a root coordinator. RequestStatus flags SUCCESS and FAILED as terminal and the other three
 * statuses as not terminal.
 */
package unnamed;

public interface RequestCoordinator {
    void beginRequest(Request2 requester);

    boolean isResourceSet(Request2 request);

    void clearRequest(Request2 request);

    boolean canSetImage(Request2 request);

    boolean isEquivalentTo(Request2 other);

    RequestCoordinator getRoot();

    boolean isRunning2();

    enum RequestStatus {
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        public final boolean terminal;

        RequestStatus(final boolean terminal) {
            this.terminal = terminal;
        }
    }
}
