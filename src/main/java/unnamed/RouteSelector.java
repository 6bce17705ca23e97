package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Selects routes to connect to an origin server. This class manages proxy and IP address selection.
 */
public final class RouteSelector {
    public final ServerAddress address;
    public final FailedRouteStore routeDatabase;
    public final HttpCall eventListener;
    public final CallEventListener dnsLookup;

    /* State for negotiating the next proxy to use. */
    public List<? extends Proxy> proxies = PaymentDefaults.EMPTY_LIST;
    /**
     * Index into proxies; hasNextProxy stays true while it is below proxies.size().
     */
    public int nextProxyIndex;

    /* State for negotiating the next socket address to use. */
    public List<? extends InetSocketAddress> inetSocketAddresses = PaymentDefaults.EMPTY_LIST;

    /* State for negotiating failed routes */
    public final List<ConnectionRoute> failedRoutes = new ArrayList<>();

    public RouteSelector(
            ServerAddress address,
            FailedRouteStore routeDatabase,
            HttpCall eventListener,
            CallEventListener dnsLookup) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.eventListener = eventListener;
        this.dnsLookup = dnsLookup;
        ParsedUrl url = address.url;
        Proxy proxy = address.proxy;
        ProxiesSelector selector = new ProxiesSelector(this, proxy, url);
        // dnsLookup is checked for null only after the fields are assigned, but before the proxy
        // list is built.
        Objects.requireNonNull(dnsLookup);
        // The proxy list is replaced by the selector's result, and the index restarts at 0.
        proxies = selector.invoke();
        nextProxyIndex = 0;
    }

    /**
     * Returns true if there's another set of routes to attempt.
     */
    public final boolean hasNext() {
        // Recorded failed routes keep this true even after every proxy has been used.
        return hasNextProxy() || !failedRoutes.isEmpty();
    }

    public final boolean hasNextProxy() {
        return nextProxyIndex < proxies.size();
    }

    public static final class RouteIterator {
        public int nextIndex;
        public final List<ConnectionRoute> routes;

        public RouteIterator(List<ConnectionRoute> routes) {
            // The list is stored, not copied, so later changes to it show through this iterator.
            this.routes = routes;
        }

        public final boolean hasNext() {
            return nextIndex < routes.size();
        }

        public final ConnectionRoute next() {
            // Reading past the end throws NoSuchElementException and leaves nextIndex unchanged.
            if (!hasNext()) throw new NoSuchElementException();
            return routes.get(nextIndex++);
        }
    }
}
