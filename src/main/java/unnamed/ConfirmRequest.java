package unnamed;

/** Body of auth/confirm: the login (phone or email) and the code that was sent to it. */
public final class ConfirmRequest {
    @JsonName("login")
    private final String login;
    @JsonName("code")
    private final String code;

    public ConfirmRequest(String login, String code) {
        this.login = login;
        this.code = code;
    }
}
