/*
 * Supplies header name-value maps; DEFAULT is built once from the headers of a fresh MapHeaders
 * builder, with nothing added.
 */
package unnamed;

import java.util.Map;

public interface HeadersProvider {
    HeadersProvider DEFAULT = create();

    Map<String, String> getHeaders();

    static HeadersProvider create() {
        MapHeaders.Builder builder = new MapHeaders.Builder();
        return new MapHeaders(builder.headers);
    }
}
