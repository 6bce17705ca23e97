package unnamed;

/** Body of settings/email/gettoken: the address that gets a confirmation code. */
public final class EmailTokenRequest {
    @JsonName("email")
    private final String email;

    public EmailTokenRequest(String email) {
        this.email = email;
    }
}
