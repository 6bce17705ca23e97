package unnamed;

/**
 * Picks out of RegistrationViewModel2's actions those the bound view shows once: MESSAGES passes
 * ShowMessage, ERRORS passes UploadError.
 */
public final class RegistrationActionFilter extends Lambda implements Function1<RegistrationViewModel2.RegistrationAction, Boolean> {
    public static final RegistrationActionFilter MESSAGES = new RegistrationActionFilter(0);
    public static final RegistrationActionFilter ERRORS = new RegistrationActionFilter(1);
    public final int kind;

    public RegistrationActionFilter(int kind) {
        super(1);
        this.kind = kind;
    }

    public Boolean invoke(RegistrationViewModel2.RegistrationAction action) {
        return kind == 0 ? action instanceof RegistrationViewModel2.RegistrationAction.ShowMessage
                : action instanceof RegistrationViewModel2.RegistrationAction.UploadError;
    }
}
