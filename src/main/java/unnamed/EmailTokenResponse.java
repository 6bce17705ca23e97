package unnamed;

/**
 * The profile answer (profile/get, ResponseCodeChecker): the profile and its md5 when the app's md5
 * is out of date, the phone and the driver's state code, as AppConfig.saveProfile stores them.
 */
public final class EmailTokenResponse {
    @JsonName("profile")
    private UserProfile2 profile;
    @JsonName("profile_md5")
    private String profileMd5;
    @JsonName("phone")
    private String phone;
    @JsonName("driver_state")
    private int driverState;

    public final UserProfile2 getToken() {
        return profile;
    }

    public final String getRefreshToken() {
        return profileMd5;
    }

    public final String getTokenType() {
        return phone;
    }

    public final int getExpiresIn() {
        return driverState;
    }
}
