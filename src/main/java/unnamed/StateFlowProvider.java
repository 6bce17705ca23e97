/*
 * Zero-argument function that returns the owning RegistrationViewModel's actionStream each time it
 * is invoked.
 */
package unnamed;

public final class StateFlowProvider extends LambdaBase implements Function0<SubscribableSource<? extends RegistrationViewModel.Action>> {
    @Override
    public Object invoke() {
        // Reads the field at call time rather than at construction.
        return this.owner.actionStream;
    }
    public final RegistrationViewModel owner;

    public StateFlowProvider(RegistrationViewModel registrationViewModel) {
        super(0);
        this.owner = registrationViewModel;
    }
}
