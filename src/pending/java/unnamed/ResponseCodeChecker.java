package unnamed;

public final class ResponseCodeChecker extends y54 implements b54<oa4, d34> {

    public final AppConfig appConfig;

    @Override
    public Object invoke(Object o) {
        oa4 response = (oa4) o;
        // Any result code other than 12130 throws AuthException before the body is read.
        if (ModelMappersKt.parseResultCode(response) != 12130) {
            throw new AuthException(response);
        }
        EmailTokenResponse body = MediaTypes.parseBody(this.appConfig.serializer, response, new EmailTokenResponseType(), true);
        // Tokens are saved only when both token and refresh token are present; otherwise the call
        // returns without saving.
        if (body.getToken() != null && body.getRefreshToken() != null) {
            this.appConfig.saveProfile(body.getToken(), body.getRefreshToken(), body.getTokenType(), body.getExpiresIn());
        }
        return d34.a;
    }

    public ResponseCodeChecker(AppConfig appConfig) {
        super(1);
        this.appConfig = appConfig;
    }
}
