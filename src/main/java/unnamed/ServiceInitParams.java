package unnamed;

/**
 * What a service is initialised with: the listener that gets the referrer it finds (its kind
 * tells who set it) or the error it failed with.
 */
public interface ServiceInitParams {
    void onReferrer(String referrer, ReferrerSource source);

    void onError(Exception error);
}
