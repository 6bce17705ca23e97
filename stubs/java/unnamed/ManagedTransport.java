// Stand-in for gRPC's connection client transport as ManagedChannel keeps it: no network here, so
// starting it fails with UNAVAILABLE; shutdown keeps the status it was shut down with.
package unnamed;

import java.net.SocketAddress;

public final class ManagedTransport implements ConnectionClientTransport {
    public final SocketAddress address;
    public Status3 shutdownStatus;

    public ManagedTransport(SocketAddress address) {
        this.address = address;
    }

    /** Connects; gives the failure, or null once connected. */
    @Override
    public Status3 start() {
        return Status3.UNAVAILABLE.withDescription("No network connection to " + address);
    }

    @Override
    public void shutdown(Status3 status) {
        if (shutdownStatus == null) {
            shutdownStatus = status;
        }
    }
}
