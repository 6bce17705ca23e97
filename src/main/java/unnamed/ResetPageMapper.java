/*
 * A singleton function that maps each reset click to the one shared ResetPage action, whatever the
 * Unit value.
 */
package unnamed;

/** A reset click clears the current page. */
public final class ResetPageMapper extends Lambda implements Function1<kotlin.Unit, RegistrationViewModel2.RegistrationAction> {
    public static final ResetPageMapper INSTANCE = new ResetPageMapper();

    public ResetPageMapper() {
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(kotlin.Unit value) {
        return RegistrationViewModel2.RegistrationAction.ResetPage.instance;
    }
}
