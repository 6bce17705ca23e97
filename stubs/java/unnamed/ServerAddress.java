// Stand-in for OkHttp's Address as its route-selector copy reads it: the origin's URL and the proxy
// set for it (null: ask the system's proxy selector); only what the project's copy reads.
package unnamed;

import java.net.Proxy;

public final class ServerAddress {
    public final ParsedUrl url;
    public final Proxy proxy;

    public ServerAddress(ParsedUrl url, Proxy proxy) {
        this.url = url;
        this.proxy = proxy;
    }
}
