/*
 * Checks an HTTP response's result code. On the expected code, it parses an email token body and
 * saves the tokens to the profile.
 */
package unnamed;
import kotlin.Unit;

public final class ResponseCodeChecker extends Lambda implements Function1<HttpResponse, Unit> {

    public final AppConfig appConfig;

    @Override
    public Object invoke(Object o) {
        HttpResponse response = (HttpResponse) o;
        // Any result code other than 12130 throws AuthException before the body is read.
        if (ModelMappersKt.parseResultCode(response) != 12130) {
            throw new AuthException(response);
        }
        EmailTokenResponse body = JsonBodyParser.parseBody(this.appConfig.serializer, response, new EmailTokenResponseType(), true);
        // The profile is saved only when both the token and the refresh token are present.
        if (body.getToken() != null && body.getRefreshToken() != null) {
            this.appConfig.saveProfile(body.getToken(), body.getRefreshToken(), body.getTokenType(), body.getExpiresIn());
        }
        return Unit.INSTANCE;
    }

    public ResponseCodeChecker(AppConfig appConfig) {
        super(1);
        this.appConfig = appConfig;
    }
}
