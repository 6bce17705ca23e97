package unnamed;

/**
 * The response to an HttpRequest: status, headers and body, and the network and cache responses
 * it came from.
 */
public final class HttpResponse {
    public final HttpRequest request;
    public final int code;
    /** The same status code, under the name some callers use. */
    public final int statusCode;
    public final String message;
    public final HttpHeaders headers;
    public final HttpBody body;
    public final HttpResponse networkResponse;
    public final HttpResponse cacheResponse;
    public final HttpResponse priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;

    public HttpResponse(HttpRequest request, int code, String message, HttpHeaders headers, HttpBody body,
                        HttpResponse networkResponse, HttpResponse cacheResponse, HttpResponse priorResponse,
                        long sentRequestAtMillis, long receivedResponseAtMillis) {
        this.request = request;
        this.code = code;
        this.statusCode = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
    }

    /** A 2xx status. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /** False when the server refused the credentials (401). */
    public boolean isAuthorized() {
        return code != 401;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public String header(String name, String defaultValue) {
        String value = headers.get(name);
        return value != null ? value : defaultValue;
    }

    /** Default-argument form of header: bit 2 of the mask takes null as the default. */
    public static String headerWithDefaults(HttpResponse response, String name, String defaultValue, int mask) {
        return response.header(name, (mask & 2) != 0 ? null : defaultValue);
    }

    /** The cache directives of this one's headers. */
    public CacheControl cacheControl() {
        return CacheControl.parse(headers);
    }

    public void close() {
        if (body == null) {
            throw new IllegalStateException("response is not eligible for a body and must not be closed");
        }
        body.close();
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", url=" + request.url + "}";
    }
}
