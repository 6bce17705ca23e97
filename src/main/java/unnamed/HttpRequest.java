/*
 * Holds one request as plain final fields. HttpRequestBuilder collects them step by step: method
 * checks the body against the verb, and build checks for a url and freezes the headers and tags.
 * newBuilder goes the other way, copying headers and tags into fresh, editable containers while
 * url and body stay shared. A changed copy therefore leaves the original as it was.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.HttpUrl;

/**
 * An HTTP request to the backend: URL, method, headers, body and tags. The request builders of
 * the app fill an HttpRequestBuilder (url field, method(...)) and build() freezes it.
 */
public final class HttpRequest {
    public final HttpUrl url;
    public final String method;
    public final HttpHeaders headers;
    public final RequestBody body;
    /**
     * A built request holds either the shared empty map or an unmodifiable copy.
     */
    public final Map<Object, Object> tags;

    public HttpRequest(HttpUrl url, String method, HttpHeaders headers, RequestBody body, Map tags) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }

    public String header(String name) {
        return headers.get(name);
    }

    /** The cache directives of this one's headers. */
    public CacheControl cacheControl() {
        return CacheControl.parse(headers);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.method = method;
        builder.body = body;
        builder.headers = headers.newBuilder();
        // A new map, so tag changes on the builder don't reach this request.
        builder.tags = new LinkedHashMap<>(tags);
        return builder;
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + '}';
    }

    public static class HttpRequestBuilder {
        public HttpUrl url;
        /**
         * A request never given a method is a GET with no body.
         */
        public String method = "GET";
        public HttpHeaders.Builder headers = new HttpHeaders.Builder();
        public RequestBody body;
        public Map<Object, Object> tags = new LinkedHashMap<>();

        public HttpRequestBuilder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        public HttpRequestBuilder url(String url) {
            // HttpUrl.get throws IllegalArgumentException for text that is not an http or https
            // URL.
            this.url = HttpUrl.get(url);
            return this;
        }

        public HttpRequestBuilder header(String name, String value) {
            // Replaces every header of that name, whatever its case; addHeader keeps the earlier
            // ones.
            headers.set(name, value);
            return this;
        }

        public HttpRequestBuilder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public HttpRequestBuilder removeHeader(String name) {
            headers.removeAll(name);
            return this;
        }

        /** POST, PUT, PATCH need a body; GET and HEAD must have none. */
        public HttpRequestBuilder method(String method, RequestBody body) {
            if (method.isEmpty()) throw new IllegalArgumentException("method.isEmpty() == true");
            boolean needsBody = method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
                    || method.equals("PROPPATCH") || method.equals("REPORT");
            // Verbs in neither list, such as DELETE or OPTIONS, may have a body or none, so DELETE
            // with null passes.
            boolean permitsBody = !(method.equals("GET") || method.equals("HEAD"));
            if (body == null && needsBody) throw new IllegalArgumentException("method " + method + " must have a request body.");
            if (body != null && !permitsBody) throw new IllegalArgumentException("method " + method + " must not have a request body.");
            this.method = method;
            this.body = body;
            return this;
        }

        public HttpRequestBuilder setBody(String method, RequestBody body) {
            return method(method, body);
        }

        public HttpRequestBuilder get() {
            return method("GET", null);
        }

        public HttpRequestBuilder post(RequestBody body) {
            return method("POST", body);
        }

        public HttpRequestBuilder patch(RequestBody body) {
            return method("PATCH", body);
        }

        public HttpRequestBuilder delete(RequestBody body) {
            return method("DELETE", body);
        }

        public HttpRequest build() {
            // url is the one field with no default; method, headers and tags all start filled.
            if (url == null) throw new IllegalStateException("url == null");
            // Copying the tags means later puts on this builder don't change a request already
            // built.
            Map<Object, Object> frozen = tags.isEmpty() ? (Map) ImmutableEmptyMap.INSTANCE
                    : Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            return new HttpRequest(url, method, headers.build(), body, frozen);
        }
    }

    /** The builder under its other name; every builder is an HttpRequestBuilder. */
    public static class Builder extends HttpRequestBuilder {
        /** delete with its body left out (bit 1 of mask), in the form Kotlin's default arguments take. */
        public static HttpRequestBuilder configure$default(Builder builder, RequestBody body, int mask, Object unused) {
            // Example: mask 1 gives delete(null) whatever body holds, while mask 0 sends body.
            return builder.delete((mask & 1) != 0 ? null : body);
        }
    }
}
