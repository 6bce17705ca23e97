/*
 * Success listener for a token fetch. It logs the fetch at debug level, builds a Headers object,
 * and puts "Bearer " plus the token under the authorization key. It then hands the headers to the
 * applier, and a null token still reaches the applier with empty headers.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TokenCallback implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(final Object o) {
        final CallAuth.HeaderApplier applier = this.applier;
        // A result that is not a String throws ClassCastException before anything is logged.
        final String s = (String) o;
        // reading the key initializes its holder class
        final Headers.Key<String> headerKey = FirestoreCallCredentials.AUTHORIZATION_HEADER;
        LogUtil.log(LogUtil.Level.DEBUG, "FirestoreCallCredentials", "Successfully fetched token.", new Object[0]);
        final Headers metadata = new Headers();
        if (s != null) {
            metadata.put(FirestoreCallCredentials.AUTHORIZATION_HEADER, "Bearer " + s);
        }
        applier.start(metadata);
    }

    public TokenCallback(final CallAuth.HeaderApplier applier) {
        this.applier = applier;
    }

    public final CallAuth.HeaderApplier applier;
}
