package unnamed;

/** Too many confirmation codes were asked for this contact (X-Result-Code 12411). */
public final class ContactLimitException extends RuntimeException {
    public ContactLimitException() {
        super("too many codes for this contact");
    }
}
