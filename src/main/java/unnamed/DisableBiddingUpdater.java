/*
 * Turns each switch value into a source of SettingsViewModel actions, built on the view model's
 * profile repository; the order of the operators below decides what the reducer sees first.
 */
package unnamed;

/**
 * One change of the disable-bidding switch: DisableBidding/DoNotCall Changing at once, then the backend update;
 * DisableBiddingDismissed when it is stored, DisableBiddingChangeError (the reducer puts the switch back) when it fails.
 */
public final class DisableBiddingUpdater extends Lambda implements Function1<Boolean, SubscribableSource<SettingsViewModel.Action>> {
    public final SettingsViewModel viewModel;

    public DisableBiddingUpdater(SettingsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        // Unboxing throws NullPointerException on a null value; checked goes both into the request
        // and into the Changing action, so the action names the value that is sent.
        final boolean checked = (Boolean) value;
        Subscription update = SettingsUpdateRequest.send(viewModel.profileRepository, new UpdateSettingsAction(viewModel.profileRepository, checked), new BiddingToggleCallback(viewModel.profileRepository, checked));
        // Moves the subscription to the update onto the io scheduler, so the request does not
        // start on the subscribing thread.
        DispatchedOperation onIo = new DispatchedOperation(update, SchedulerProvider.io());
        final class ToError extends Lambda implements Function1<Throwable, SettingsViewModel.Action> {
            ToError() {
                super(1);
            }

            @Override
            public Object invoke(Object error) {
                return new SettingsViewModel.Action.DisableBiddingChangeError((Throwable) error);
            }
        }
        // andThen emits Dismissed only after the update completes; a failed update never reaches
        // it.
        SubscribableSource<SettingsViewModel.Action> done = Rx.andThen(onIo,
                new JustSource<SettingsViewModel.Action>(SettingsViewModel.Action.DisableBiddingDismissed.INSTANCE));
        // catchErrors covers the update and Dismissed, turning a failure into one ChangeError
        // action; startWith then puts Changing ahead of all of them, so the reducer sees it even
        // when the update fails at once.
        return FlowKt.startWith(FlowKt.catchErrors(done, new ToError()),
                (SettingsViewModel.Action) new SettingsViewModel.Action.DisableBiddingChanging(checked));
    }
}
