/*
 * Requests cross between the app's HttpRequest and HttpResponse types and OkHttp's in both
 * directions. newCall turns a request into OkHttp's with toOkHttp and wraps the OkHttp call in a
 * RealCall, whose execute and enqueue convert each response with toHttpResponse while it is still
 * open. The authenticator lambda built in the constructor does the reverse: it converts OkHttp's
 * 401 request and response for the RequestInterceptor, then converts its retry back to OkHttp. One
 * client, built once, serves every call the factory makes.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The app's HttpCall.Factory: runs HttpRequests with OkHttp and hands back HttpResponses read in
 * full. With a TokenAuthenticator the stored access token is sent as the bearer token; a 401 goes to
 * the RequestInterceptor (TokenAuthenticator refreshes the token there), whose request, if any, is
 * sent instead.
 */
public final class OkHttpCallFactory implements HttpCall.Factory {
    public final OkHttpClient client;

    public OkHttpCallFactory(OkHttpClient client, final RequestInterceptor authenticator) {
        OkHttpClient.Builder builder = client.newBuilder();
        // Only a TokenAuthenticator exposes a token store, so any other interceptor gets no header
        // interceptor, only the 401 hook below.
        if (authenticator instanceof TokenAuthenticator) {
            // The stored access token goes on every request that names none; a 401 then reaches
            // the authenticator, which refreshes it.
            final TokenStorage tokens = ((TokenAuthenticator) authenticator).tokenStore;
            builder.addInterceptor(chain -> {
                okhttp3.Request request = chain.request();
                String token = tokens.getAccessToken();
                // With no stored token the request goes out unchanged.
                if (token != null && request.header("Authorization") == null) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            });
        }
        this.client = builder.authenticator((route, response) -> {
            HttpRequest request = toHttpRequest(response.request());
            // peekBody buffers the whole 401 body without consuming it, so the interceptor sees
            // the error body in full.
            HttpRequest retry = authenticator.intercept(route, toHttpResponse(request, response, response.peekBody(Long.MAX_VALUE)));
            // A null return tells OkHttp to stop retrying and hand the 401 response to the caller.
            return retry == null ? null : toOkHttp(retry);
        }).build();
    }

    /**
     * NoOpInterceptor is not a TokenAuthenticator, so this client adds no bearer header.
     */
    public OkHttpCallFactory() {
        this(new OkHttpClient(), new NoOpInterceptor());
    }

    @Override
    public HttpCall newCall(HttpRequest request) {
        return new RealCall(request, client.newCall(toOkHttp(request)));
    }

    /**
     * The body is written out at once and copied as bytes. An IOException from writeTo comes out
     * as IllegalStateException, because this method declares no checked exception. A body without
     * a content type is sent with no media type.
     */
    static okhttp3.Request toOkHttp(HttpRequest request) {
        okhttp3.RequestBody body = null;
        if (request.body != null) {
            Buffer buffer = new Buffer();
            try {
                request.body.writeTo(buffer);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            MediaType type = request.body.contentType();
            body = okhttp3.RequestBody.create(buffer.readByteArray(), type == null ? null : okhttp3.MediaType.parse(type.toString()));
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url).method(request.method, body);
        // addHeader keeps repeated header names rather than replacing them.
        for (int i = 0; i < request.headers.size(); i++) builder.addHeader(request.headers.name(i), request.headers.value(i));
        return builder.build();
    }

    static HttpRequest toHttpRequest(okhttp3.Request request) throws IOException {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = request.url();
        for (int i = 0; i < request.headers().size(); i++) builder.addHeader(request.headers().name(i), request.headers().value(i));
        RequestBody body = null;
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The body's bytes are copied out, and their count becomes the body's length.
            request.body().writeTo(buffer);
            byte[] bytes = buffer.readByteArray();
            okhttp3.MediaType type = request.body().contentType();
            body = new RequestBody(bytes, type == null ? null : MediaType.Companion.parse(type.toString()), bytes.length, 0);
        }
        builder.method(request.method(), body);
        return builder.build();
    }

    static HttpResponse toHttpResponse(HttpRequest request, Response response, ResponseBody body) throws IOException {
        HttpHeaders.Builder headers = new HttpHeaders.Builder();
        for (int i = 0; i < response.headers().size(); i++) headers.add(response.headers().name(i), response.headers().value(i));
        HttpBody httpBody = null;
        if (body != null) {
            okhttp3.MediaType type = body.contentType();
            // bytes() reads the entire response body into memory, so the HttpResponse stays usable
            // after the OkHttp response closes.
            httpBody = new HttpBody(body.bytes(), type == null ? null : MediaType.Companion.parse(type.toString()));
        }
        return new HttpResponse(request, response.code(), response.message(), headers.build(), httpBody, null, null, null,
                response.sentRequestAtMillis(), response.receivedResponseAtMillis());
    }

    /**
     * Keeps the caller's own HttpRequest, so each converted response refers to that request rather
     * than to OkHttp's copy of it.
     */
    private static final class RealCall implements HttpCall {
        private final HttpRequest request;
        private final Call call;

        RealCall(HttpRequest request, Call call) {
            this.request = request;
            this.call = call;
        }

        @Override
        public HttpResponse execute() throws IOException {
            // Closing the response after its body is copied releases the connection; the returned
            // HttpResponse holds only the copied bytes.
            try (Response response = call.execute()) {
                return toHttpResponse(request, response, response.body());
            }
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public void enqueue(final HttpCallback callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    callback.onFailure(RealCall.this, e);
                }

                @Override
                public void onResponse(Call c, Response response) throws IOException {
                    // The response is closed here once the callback returns or throws, so the
                    // callback never needs to close it.
                    try (Response r = response) {
                        callback.onResponse(RealCall.this, toHttpResponse(request, r, r.body()));
                    }
                }
            });
        }

        @Override
        public RealCall clone() {
            // An OkHttp call runs only once; cloning gives a fresh call for the same request.
            return new RealCall(request, call.clone());
        }
    }
}
