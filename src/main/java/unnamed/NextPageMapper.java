/*
 * Turns every Unit it receives into the one shared NextPage action and ignores the input value.
 */
package unnamed;

/** A forward click moves to the next page. */
public final class NextPageMapper extends Lambda implements Function1<kotlin.Unit, RegistrationViewModel2.RegistrationAction> {
    public static final NextPageMapper INSTANCE = new NextPageMapper();

    public NextPageMapper() {
        // Passes arity 1 to the Lambda base, which matches invoke's single argument.
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(kotlin.Unit value) {
        return RegistrationViewModel2.RegistrationAction.NextPage.instance;
    }
}
