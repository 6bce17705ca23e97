package unnamed;

/**
 * The Cache-Control directives of a request's or response's headers that ResponseCachePolicy
 * reads; OkHttp's CacheControl parses them (Cache-Control and Pragma).
 */
public final class CacheControl {
    /** max-age in seconds, or -1 when none was given. */
    public final int maxAgeSeconds;
    public final boolean isPublic;
    public final boolean isPrivate;
    public final boolean noStore;

    public CacheControl(okhttp3.CacheControl parsed) {
        this.maxAgeSeconds = parsed.maxAgeSeconds();
        this.isPublic = parsed.isPublic();
        this.isPrivate = parsed.isPrivate();
        this.noStore = parsed.noStore();
    }

    public static CacheControl parse(HttpHeaders headers) {
        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        for (int i = 0; i < headers.size(); i++) {
            builder.addUnsafeNonAscii(headers.name(i), headers.value(i));
        }
        return new CacheControl(okhttp3.CacheControl.parse(builder.build()));
    }
}
