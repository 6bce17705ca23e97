package unnamed;

/**
 * What ReferrerClient's task gives: the referrer and the kind of its source (1 the app, 2 its
 * developer).
 */
public final class ReferrerDetails {
    public final String referrer;
    public final int sourceType;

    public ReferrerDetails(String referrer, int sourceType) {
        this.referrer = referrer;
        this.sourceType = sourceType;
    }
}
