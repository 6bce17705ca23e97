// Stand-in for gRPC's ConnectionClientTransport (TransportFactory makes it): a transport to one
// address that is started and shut down (ManagedTransport is one).
package unnamed;

public interface ConnectionClientTransport {
    /** Connects; gives the failure, or null once connected. */
    Status3 start();

    void shutdown(Status3 status);
}
