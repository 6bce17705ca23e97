package unnamed;

/**
 * The profile/get answer as ResponseCodeChecker reads it: the profile and its hash (both left out
 * when the sent hash is current), the phone and the driver's state code, the four that
 * AppConfig.saveProfile stores.
 */
public final class EmailTokenResponse {
    @JsonName("profile")
    private UserProfile2 token;
    @JsonName("profile_md5")
    private String refreshToken;
    @JsonName("phone")
    private String tokenType;
    @JsonName("driver_state")
    private int expiresIn;

    public final UserProfile2 getToken() {
        return token;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getTokenType() {
        return tokenType;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }
}
