// Stand-in for gRPC's HttpConnectProxiedSocketAddress (TransportFactory's options): the proxy a
// transport goes through and the address it asks it for.
package unnamed;

import java.net.SocketAddress;
import java.util.Objects;

public final class HttpConnectProxiedSocketAddress {
    public final SocketAddress proxyAddress;
    public final SocketAddress targetAddress;

    public HttpConnectProxiedSocketAddress(SocketAddress proxyAddress, SocketAddress targetAddress) {
        this.proxyAddress = proxyAddress;
        this.targetAddress = targetAddress;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HttpConnectProxiedSocketAddress && Objects.equals(proxyAddress, ((HttpConnectProxiedSocketAddress) other).proxyAddress)
                && Objects.equals(targetAddress, ((HttpConnectProxiedSocketAddress) other).targetAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(proxyAddress, targetAddress);
    }
}
