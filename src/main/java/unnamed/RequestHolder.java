/*
 * Pairs an HttpCall factory with a JsonConverter, both fixed at construction and exposed as public
 * fields.
 */
package unnamed;

public final class RequestHolder {
    public final HttpCall.Factory listenerKey;
    public final JsonConverter listener;

    public RequestHolder(HttpCall.Factory listenerKey, JsonConverter listener) {
        this.listenerKey = listenerKey;
        this.listener = listener;
    }
}
