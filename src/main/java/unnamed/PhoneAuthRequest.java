package unnamed;

/** Body of auth/phone: the contact channel's code (SMS, call, ...) and the formatted phone. */
public final class PhoneAuthRequest {
    @JsonName("type")
    private final int type;
    @JsonName("phone")
    private final String phone;

    public PhoneAuthRequest(int type, String phone) {
        this.type = type;
        this.phone = phone;
    }
}
