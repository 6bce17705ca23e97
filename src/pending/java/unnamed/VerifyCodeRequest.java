package unnamed;

public final class VerifyCodeRequest {

    /**
     * Serialized as JSON with the keys phone and confirmation_code.
     */
    @JsonName("phone")
    private final String phone;

    @JsonName("confirmation_code")
    private final String confirmationCode;

    public VerifyCodeRequest(String phone, String confirmationCode) {
        this.phone = phone;
        this.confirmationCode = confirmationCode;
    }

}
