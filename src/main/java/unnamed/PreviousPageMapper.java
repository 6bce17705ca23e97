/*
 * Turns each Unit it gets into the registration PreviousPage action; every call returns the one
 * shared PreviousPage.instance and never reads the argument.
 */
package unnamed;

/** A back click moves to the previous page. */
public final class PreviousPageMapper extends Lambda implements Function1<kotlin.Unit, RegistrationViewModel2.RegistrationAction> {
    public static final PreviousPageMapper INSTANCE = new PreviousPageMapper();

    public PreviousPageMapper() {
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(kotlin.Unit value) {
        return RegistrationViewModel2.RegistrationAction.PreviousPage.instance;
    }
}
