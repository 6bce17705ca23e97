/*
 * Contract for a factory that creates client transports to socket addresses, exposes its scheduled
 * executor and can be closed. Its nested ConnectionOptions holds per-connection settings compared
 * by value.
 */
package unnamed;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

public interface TransportFactory extends Closeable {
    ConnectionClientTransport newTransport(SocketAddress address, TransportFactory.ConnectionOptions options, AbstractLogger logger);

    ScheduledExecutorService getScheduledExecutor();

    /**
     * Redeclared without IOException, so callers closing through this type need no catch.
     */
    @Override
    void close();

    final class ConnectionOptions {
        public String authority = "unknown-authority";
        public Attributes securityLevel = Attributes.EMPTY;
        public String target;
        public HttpConnectProxiedSocketAddress credentials;

        @Override
        public int hashCode() {
            // Hashes the same four fields equals compares, so equal options hash alike;
            // Arrays.hashCode counts null entries as 0.
            return Arrays.hashCode(new Object[]{this.authority, this.securityLevel, this.target, this.credentials});
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof TransportFactory.ConnectionOptions)) {
                return false;
            } else {
                TransportFactory.ConnectionOptions options = (TransportFactory.ConnectionOptions)other;
                // equals is called directly on authority and securityLevel, so they must not be
                // null. target and credentials go through Equality.equal.
                return this.authority.equals(options.authority) && this.securityLevel.equals(options.securityLevel) && Equality.equal(this.target, options.target) && Equality.equal(this.credentials, options.credentials);
            }
        }
    }
}
