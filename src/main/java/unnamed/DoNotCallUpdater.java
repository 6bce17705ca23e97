package unnamed;

/**
 * One change of the do-not-call switch (checked means no call notifications): DisableBidding/DoNotCall Changing at once, then the backend update;
 * DoNotCallDismissed when it is stored, DoNotCallChangeError (the reducer puts the switch back) when it fails.
 */
public final class DoNotCallUpdater extends Lambda implements Function1<Boolean, SubscribableSource<SettingsViewModel.Action>> {
    public final SettingsViewModel viewModel;

    public DoNotCallUpdater(SettingsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        final boolean checked = (Boolean) value;
        Subscription update = SettingsUpdateRequest.send(viewModel.profileRepository, new SettingsUpdateRequest("call_notify", !checked), new NotifyByCallUpdater(viewModel.profileRepository, checked));
        DispatchedOperation onIo = new DispatchedOperation(update, SchedulerProvider.io());
        SubscribableSource<SettingsViewModel.Action> done = Rx.andThen(onIo,
                new JustSource<SettingsViewModel.Action>(SettingsViewModel.Action.DoNotCallDismissed.INSTANCE));
        return FlowKt.startWith(FlowKt.catchErrors(done, ThrowableToErrorMapper2.INSTANCE),
                (SettingsViewModel.Action) new SettingsViewModel.Action.DoNotCallChanging(checked));
    }
}
