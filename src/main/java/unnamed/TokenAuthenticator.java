/*
 * Re-authenticates a request that got a failed response. intercept runs under one lock: it either
 * reuses an access token that another thread already stored, or clears the token and calls
 * refreshAccessToken. That method posts the refresh token, blocks for the reply and stores the new
 * token pair. withAuthorization then rebuilds the original request with a fresh Bearer header. The
 * token store is the shared state, and the lock makes concurrent failures refresh only once.
 */
package unnamed;

import okhttp3.internal.Util;

import okhttp3.HttpUrl;

import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TokenAuthenticator implements RequestInterceptor {

    public final TokenStorage tokenStore;
    public final HttpCall.Factory callFactory;
    public final JsonConverter converter;
    /**
     * Private monitor used only by intercept; it serializes token checks and refreshes.
     */
    public final Object lock;

    public TokenAuthenticator(
        TokenStorage tokenStore,
        HttpCall.Factory callFactory,
        JsonConverter converter
    ) {
        this.tokenStore = tokenStore;
        this.callFactory = callFactory;
        this.converter = converter;
        this.lock = new Object();
    }

    @Override
    public HttpRequest intercept(okhttp3.Route chain, HttpResponse response) throws StreamException {
        // Read before locking so that, once inside, a change made by another thread can be seen.
        // Example: threads A and B both read t1, and A refreshes to t2. B then finds t2 differs
        // from t1 and retries with t2 without refreshing again.
        String cachedToken = tokenStore.getAccessToken();
        synchronized (lock) {
            String savedToken = tokenStore.getAccessToken();
            // The token was already replaced by another request: retry with it
            if (savedToken != null && !Equality.equal(savedToken, cachedToken)) {
                return withAuthorization(response, savedToken);
            }
            // Cleared before the refresh, so if the refresh throws, no access token is left in the
            // store.
            tokenStore.setAccessToken(null);
            String refreshToken = tokenStore.getRefreshToken();
            // With no refresh token, recovery is impossible and the request fails with
            // StreamException.
            if (refreshToken == null) {
                throw new StreamException();
            } else {
                return withAuthorization(response, refreshAccessToken(refreshToken));
            }
        }
    }

    public final String refreshAccessToken(String refreshToken) {
        try {
            JsonConverter jsonConverter = converter;
            TokenRequest tokenRequest = new TokenRequest(refreshToken);
            MediaType contentType = JsonBodyParser.JSON_MEDIA_TYPE;
            String json = jsonConverter.toJson(tokenRequest, new TokenRequestType().type);
            Charset charset = TextCharsets.UTF_8;
            // A charset declared in the content type is used for encoding. Otherwise UTF-8 is used
            // and the charset parameter is appended, so the header matches the bytes.
            if (contentType != null) {
                Charset declaredCharset = contentType.charset(null);
                if (declaredCharset == null) {
                    contentType = MediaTypeUtils.appendParameter(contentType, "; charset=utf-8");
                } else {
                    charset = declaredCharset;
                }
            }
            byte[] bytes = json.getBytes(charset);
            int length = bytes.length;
            Util.checkOffsetAndCount(bytes.length, 0, length);
            ByteArrayBody body = new ByteArrayBody(bytes, contentType, length, 0);
            TokenRequestInit createSingleRequest = new TokenRequestInit(body);
            SingleValue<HttpResponse> call = ModelMappersKt.toDataFlow(callFactory, createSingleRequest);

            // Block until the call delivers a response or an error
            NoValue noValue = NoValue.INSTANCE;
            // The subscription is turned into a blocking call. observer.first holds the noValue
            // marker until the callback stores either a response or a ThrowableHolder.
            LockHolder lockHolder = new LockHolder();
            LockHolder.Waiter waiter = new LockHolder.Waiter(lockHolder.lock.newCondition());
            CompleterCallback observer = new CompleterCallback(lockHolder, waiter, noValue, null);
            ((SingleSourceBase) call).subscribe(observer);
            lockHolder.lock.lock();
            try {
                // The loop re-checks the marker after each wake-up, so a wake-up without a result
                // keeps waiting.
                while (observer.first == noValue) {
                    try {
                        waiter.await(-1L);
                    } catch (Throwable e) {
                        // If waiting fails, for example on interruption, the subscription held in
                        // observer.second is cancelled through start before the error is rethrown.
                        Startable disposable = (Startable) observer.second;
                        if (disposable != null) {
                            disposable.start();
                        }
                        throw e;
                    }
                }
            } finally {
                lockHolder.lock.unlock();
            }
            Object result = observer.first;
            // An error from the call is thrown here and leaves through the outer catch unchanged.
            if (result instanceof ThrowableHolder) {
                throw ((ThrowableHolder) result).error;
            }
            HttpResponse response = (HttpResponse) result;
            // A 400 reply is treated like a missing refresh token. Other codes go on to body
            // parsing.
            if (response.code == 400) {
                throw new StreamException();
            }

            TokenResponseType typeToken = new TokenResponseType();
            TokenResult tokenResult = JsonBodyParser.parseWrappedBody(converter, response, typeToken);
            String tempToken = tokenResult.getAccessToken();
            // The access token is saved before the refresh token is checked. A reply without a
            // refresh token therefore stores the new access token, keeps the old refresh token,
            // and throws.
            if (tempToken == null) {
                throw new IllegalStateException("Required value was null.");
            } else {
                tokenStore.setAccessToken(tempToken);
            }
            String updatedToken = tokenResult.getRefreshToken();
            if (updatedToken == null) {
                throw new IllegalStateException("Required value was null.");
            } else {
                // The refresh token is written straight to preferences under REFRESH_TOKEN; apply
                // saves it without blocking this thread.
                SharedPreferences.Editor editor = tokenStore.preferences.edit();
                editor.putString("REFRESH_TOKEN", updatedToken);
                editor.apply();
            }
            return tokenResult.getAccessToken();
        } catch (Throwable e) {
            // Any throwable, including checked ones, is rethrown as is without wrapping.
            throw rethrow(e);
        }
    }

    /**
     * Copies the failed response's request, keeping url, method, body and tags, and replaces its
     * Authorization header.
     */
    public final HttpRequest withAuthorization(HttpResponse response, String accessToken) {
        HttpRequest httpRequest = response.request;
        HttpUrl url = httpRequest.url;
        String method = httpRequest.method;
        RequestBody body = httpRequest.body;
        Map tags;
        // Tags are copied into a new map, so the original request's tags are never changed.
        if (httpRequest.tags.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = httpRequest.tags;
            tags = new LinkedHashMap<>(requestTags);
        }
        HttpHeaders.Builder headersBuilder = httpRequest.headers.newBuilder();
        // Example: access token abc gives the header value Bearer abc.
        String headerValue = StringUtils.concat("Bearer ", accessToken, "");
        HttpHeaders.Validator validator = HttpHeaders.VALIDATOR;
        validator.checkName("Authorization");
        validator.checkValue(headerValue, "Authorization");
        // removeAll runs before add, so exactly one Authorization header remains.
        headersBuilder.removeAll("Authorization");
        headersBuilder.add("Authorization", headerValue);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        HttpHeaders headers = headersBuilder.build();
        // Empty tags become the shared empty map; otherwise an unmodifiable copy is used.
        Map finalTags = tags.isEmpty() ? ImmutableEmptyMap.INSTANCE : Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        return new HttpRequest(url, method, headers, body, finalTags);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates and this method never
        // returns normally.
        throw (T) thrown;
    }
}
