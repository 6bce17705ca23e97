/*
 * Zero-argument function that returns the actions source of the view model it was built with. It
 * reads the field on each call rather than capturing the source at construction.
 */
package unnamed;

public final class LiveDataGetter extends Lambda implements Function0<SubscribableSource<? extends RegistrationViewModel2.RegistrationAction>> {
    public final RegistrationViewModel2 $this_bindActions;

    public LiveDataGetter(RegistrationViewModel2 registrationViewModel) {
        super(0);
        this.$this_bindActions = registrationViewModel;
    }

    @Override
    public final SubscribableSource<? extends RegistrationViewModel2.RegistrationAction> invoke() {
        return this.$this_bindActions.actions;
    }
}
