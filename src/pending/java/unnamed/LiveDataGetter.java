package unnamed;

public final class LiveDataGetter extends Lambda implements Function0<SubscribableSource<? extends RegistrationViewModel.RegistrationAction>> {
    public final RegistrationViewModel $this_bindActions;

    public LiveDataGetter(RegistrationViewModel registrationViewModel) {
        super(0);
        this.$this_bindActions = registrationViewModel;
    }

    @Override
    public final SubscribableSource<? extends RegistrationViewModel.RegistrationAction> invoke() {
        return this.$this_bindActions.actions;
    }
}
