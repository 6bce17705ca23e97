// Stand-in for OkHttp's proxy-selection step of its route selector: the address's own proxy, else
// what the system's proxy selector gives for the URL, else a direct connection.
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProxiesSelector {
    private final Proxy proxy;
    private final ParsedUrl url;

    public ProxiesSelector(RouteSelector selector, Proxy proxy, ParsedUrl url) {
        this.proxy = proxy;
        this.url = url;
    }

    public List<Proxy> invoke() {
        if (proxy != null) {
            return Collections.singletonList(proxy);
        }
        URI uri = url.toUri();
        ProxySelector system = ProxySelector.getDefault();
        if (uri.getHost() == null || system == null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        List<Proxy> selected = system.select(uri);
        if (selected == null || selected.isEmpty()) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        return Collections.unmodifiableList(new ArrayList<>(selected));
    }
}
