// Stand-in for gRPC's EquivalentAddressGroup as AddressUpdateTask names it: the addresses of one
// server, any of which a transport may connect to.
package unnamed;

import java.net.SocketAddress;
import java.util.List;

public final class SocketAddrEntry {
    public final List<SocketAddress> addresses;

    public SocketAddrEntry(List<SocketAddress> addresses) {
        this.addresses = addresses;
    }
}
