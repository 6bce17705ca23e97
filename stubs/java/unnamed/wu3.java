// Stand-in for gRPC's HttpConnectProxiedSocketAddress under its shrunk name (TransportFactory's
// options): the proxy a transport goes through and the address it asks it for.
package unnamed;

import java.net.SocketAddress;
import java.util.Objects;

public final class wu3 {
    public final SocketAddress proxyAddress;
    public final SocketAddress targetAddress;

    public wu3(SocketAddress proxyAddress, SocketAddress targetAddress) {
        this.proxyAddress = proxyAddress;
        this.targetAddress = targetAddress;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof wu3 && Objects.equals(proxyAddress, ((wu3) other).proxyAddress)
                && Objects.equals(targetAddress, ((wu3) other).targetAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(proxyAddress, targetAddress);
    }
}
