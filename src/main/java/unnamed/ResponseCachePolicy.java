package unnamed;

/**
 * Pairs a request with a cached response and decides whether a response may be stored.
 */
public final class ResponseCachePolicy {
    /**
     * The request to send on the network.
     */
    public final HttpRequest request;
    /**
     * The cached response.
     */
    public final HttpResponse response;

    public ResponseCachePolicy(HttpRequest request, HttpResponse response) {
        this.request = request;
        this.response = response;
    }

    /**
     * Returns true if {@code response} can be stored to later serve another request.
     */
    public static final boolean isCacheable(HttpResponse response, HttpRequest request) {
        // These codes may be stored, subject to the no-store check at the end.
        switch (response.code) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            case 302:
            case 307:
                // These codes are cacheable only with an expiry or explicit cache headers.
                if (HttpResponse.headerWithDefaults(response, "Expires", null, 2) == null &&
                    response.cacheControl().maxAgeSeconds == -1 &&
                    !response.cacheControl().isPublic &&
                    !response.cacheControl().isPrivate) {
                    // Example: a 302 with no Expires header, no max-age, and neither public nor
                    // private is rejected; a max-age of -1 means none was given.
                    return false;
                }
                break;
            default:
                // All other codes cannot be cached.
                return false;
        }

        // A 'no-store' directive on request or response prevents the response from being cached.
        return !response.cacheControl().noStore && !request.cacheControl().noStore;
    }
}
