/*
 * Turns a RegistrationViewModel2 action into the text its ShowMessage carries.
 */
package unnamed;

/** A ShowMessage action's text. */
public final class RegistrationMessageMapper extends Lambda implements Function1<RegistrationViewModel2.RegistrationAction, String> {
    public static final RegistrationMessageMapper INSTANCE = new RegistrationMessageMapper();

    public RegistrationMessageMapper() {
        super(1);
    }

    public String invoke(RegistrationViewModel2.RegistrationAction action) {
        // Any other action type fails this cast, so the stream must already be filtered to
        // ShowMessage, as RegistrationActionFilter.MESSAGES does.
        return ((RegistrationViewModel2.RegistrationAction.ShowMessage) action).message;
    }
}
