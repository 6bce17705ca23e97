package unnamed;

/** The interceptor that retries nothing: a rejected request stays rejected. */
public final class NoOpInterceptor implements RequestInterceptor {
    @Override
    public HttpRequest intercept(okhttp3.Route route, HttpResponse response) {
        return null;
    }
}
