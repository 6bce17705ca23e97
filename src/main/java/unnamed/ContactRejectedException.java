package unnamed;

/** The phone or address can't receive a confirmation code (X-Result-Code 11118). */
public final class ContactRejectedException extends RuntimeException {
    public ContactRejectedException() {
        super("contact rejected");
    }
}
