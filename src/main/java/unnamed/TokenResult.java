package unnamed;

/** The token pair of auth/confirm and auth/token (inside the response's "data"). */
public final class TokenResult {
    @JsonName("access_token")
    private String accessToken;
    @JsonName("refresh_token")
    private String refreshToken;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }
}
