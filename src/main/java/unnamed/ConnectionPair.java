/*
 * Immutable pair of an ItemType and AuthCredentials, each stored in a final field set by the
 * constructor.
 */
package unnamed;

public final class ConnectionPair {

    public final ItemType session;
    public final AuthCredentials credentials;

    public ConnectionPair(final ItemType session, final AuthCredentials credentials) {
        this.session = session;
        this.credentials = credentials;
    }
}
