/*
 * Immutable holder pairing an HttpCall.Factory with a JsonConverter, both final and set once at
 * construction.
 */
package unnamed;

public final class ClientSession {
    public final HttpCall.Factory builder;
    public final JsonConverter config;

    public ClientSession(final HttpCall.Factory builder,
                  final JsonConverter config) {
        this.builder = builder;
        this.config = config;
    }
}
