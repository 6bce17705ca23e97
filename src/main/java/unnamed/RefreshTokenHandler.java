/*
 * Maps a token-refresh HTTP response to a TokenResult. On the one success code, the body is
 * parsed, the new access and refresh tokens are stored and the result is returned. Any other code
 * is thrown as an exception, and two of those exceptions carry a duration read from the body.
 */
package unnamed;

import android.content.SharedPreferences;

public final class RefreshTokenHandler extends Lambda implements Function1<HttpResponse, TokenResult> {

    public final AuthSession session;

    public RefreshTokenHandler(AuthSession authSession) {
        super(1);
        this.session = authSession;
    }

    @Override
    public final Object invoke(Object o) {
        HttpResponse httpResponse = (HttpResponse) o;
        int i = ModelMappersKt.parseResultCode(httpResponse);
        // Only 11120 counts as success; every other code ends in a throw, so no token is stored
        // for it.
        if (i != 11120) {
            if (i == 11121) {
                // The body's details value is read as seconds and carried by the exception as a
                // Duration.
                throw new InvalidStateError(Duration.fromSeconds(JsonBodyParser.parseWrappedBody(this.session.httpClient, httpResponse, new RevokeTokenRequest()).getDetails()));
            }
            if (i == 11122) {
                throw new ServerAuthException(Duration.fromSeconds(JsonBodyParser.parseWrappedBody(this.session.httpClient, httpResponse, new LogoutRequest()).getDetails()));
            }
            if (i == 11124) {
                throw new ForbiddenAuthException();
            }
            // Any code not listed above ends here as a generic AuthException holding the whole
            // response.
            throw new AuthException(httpResponse);
        }
        TokenResult tokenResult = JsonBodyParser.parseWrappedBody(this.session.httpClient, httpResponse, new RefreshTokenRequest());
        // The access token goes through TokenStorage's setter, while the refresh token is written
        // straight to its preferences under REFRESH_TOKEN.
        this.session.tokenStorage.setAccessToken(tokenResult.getAccessToken());
        AuthSession authSession = this.session;
        String refreshToken = tokenResult.getRefreshToken();
        TokenStorage tokenStorage = authSession.tokenStorage;
        SharedPreferences.Editor editor = tokenStorage.preferences.edit();
        editor.putString("REFRESH_TOKEN", refreshToken);
        // apply() writes to disk asynchronously, so the token is in the in-memory preferences at
        // once but may not yet be on disk when the result returns.
        editor.apply();
        return tokenResult;
    }
}
