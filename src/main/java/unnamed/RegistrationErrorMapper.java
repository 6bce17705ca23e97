/*
 * Turns a RegistrationViewModel2 action into the throwable its UploadError carries.
 */
package unnamed;

/** An UploadError action's failure. */
public final class RegistrationErrorMapper extends Lambda implements Function1<RegistrationViewModel2.RegistrationAction, Throwable> {
    public static final RegistrationErrorMapper INSTANCE = new RegistrationErrorMapper();

    public RegistrationErrorMapper() {
        super(1);
    }

    public Throwable invoke(RegistrationViewModel2.RegistrationAction action) {
        // Any other action type fails this cast, so the stream must already be filtered to
        // UploadError, as RegistrationActionFilter.ERRORS does.
        return ((RegistrationViewModel2.RegistrationAction.UploadError) action).error;
    }
}
