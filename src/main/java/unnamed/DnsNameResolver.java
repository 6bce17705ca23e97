package unnamed;

import java.util.concurrent.Executor;

/**
 * The resolver DnsSchemeProvider makes for a "dns" target: the host name to look up, the
 * channel's arguments and the executor the look-ups run on.
 */
public final class DnsNameResolver extends NameResolver {
    /** How long, in seconds, a looked-up address stays valid (system property "networkaddress.cache.ttl", 30 by default). */
    public static final long config = Long.getLong("networkaddress.cache.ttl", 30L);

    public final String name;
    public final Args args;
    public final Executor executor;
    public final ProxyDetector proxyDetector;
    public final boolean isAndroid;
    public final boolean grpclbEnabled;

    public DnsNameResolver(String name, Args args, Executor executor, ProxyDetector proxyDetector,
            boolean isAndroid, boolean grpclbEnabled) {
        this.name = name;
        this.args = args;
        this.executor = executor;
        this.proxyDetector = proxyDetector;
        this.isAndroid = isAndroid;
        this.grpclbEnabled = grpclbEnabled;
    }
}
