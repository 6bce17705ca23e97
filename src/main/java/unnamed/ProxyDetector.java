package unnamed;

/**
 * Tells DnsNameResolver which proxy, if any, stands between the channel and a target.
 */
public final class ProxyDetector {
}
