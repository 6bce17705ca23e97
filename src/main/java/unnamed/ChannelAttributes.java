/*
 * Holds typed KeyValueMap keys for per-channel attributes: the remote and local socket addresses
 * and the TLS session.
 */
package unnamed;

import java.net.SocketAddress;

import javax.net.ssl.SSLSession;

public final class ChannelAttributes {

    public static final KeyValueMap.Key<SocketAddress> REMOTE_ADDR = new KeyValueMap.Key<SocketAddress>("remote-addr");
    public static final KeyValueMap.Key<SocketAddress> LOCAL_ADDR = new KeyValueMap.Key<SocketAddress>("local-addr");
    public static final KeyValueMap.Key<SSLSession> SSL_SESSION = new KeyValueMap.Key<SSLSession>("ssl-session");

}
