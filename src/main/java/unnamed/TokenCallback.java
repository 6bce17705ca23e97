package unnamed;

public final class TokenCallback implements s82 {
    @Override
    public void onSuccess(final Object o) {
        // A null token still applies the metadata, just without the authorization header.
        final yt3.a applier = this.applier;
        final String s = (String) o;
        // reading the key initializes its holder class
        final kv3.f<String> headerKey = u93.a;
        ob3.a(ob3.a.DEBUG, "FirestoreCallCredentials", "Successfully fetched token.", new Object[0]);
        final kv3 metadata = new kv3();
        if (s != null) {
            // The token is sent with a "Bearer " prefix.
            metadata.h(u93.a, "Bearer " + s);
        }
        applier.a(metadata);
    }

    public TokenCallback(final yt3.a applier) {
        this.applier = applier;
    }

    public final yt3.a applier;
}
