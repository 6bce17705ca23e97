/*
 * Immutable pair of a SearchOrderState and an Instant, held in fields named credentials and
 * session.
 */
package unnamed;
import org.threeten.bp.Instant;

public final class SessionCredentials {

    public final SearchOrderState credentials;
    public final Instant session;

    public SessionCredentials(final SearchOrderState credentials, final Instant session) {
        this.credentials = credentials;
        this.session = session;
    }

}
