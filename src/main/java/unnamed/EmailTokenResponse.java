package unnamed;

/** Tokens that come with a profile answer, when the server hands out new ones. */
public final class EmailTokenResponse {
    @JsonName("token")
    private String token;
    @JsonName("refresh_token")
    private String refreshToken;
    @JsonName("token_type")
    private String tokenType;
    @JsonName("expires_in")
    private long expiresIn;

    public final String getToken() {
        return token;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getTokenType() {
        return tokenType;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }
}
