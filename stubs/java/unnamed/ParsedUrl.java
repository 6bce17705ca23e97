// Stand-in for OkHttp's HttpUrl as its route-selector copy uses it: a parsed URL.
package unnamed;

import java.net.URI;

public final class ParsedUrl {
    private final URI uri;

    public ParsedUrl(String url) {
        this.uri = URI.create(url);
    }

    public URI toUri() {
        return uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
