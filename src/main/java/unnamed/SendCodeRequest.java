package unnamed;

/**
 * The view model's shared actions, read when a subscriber comes (the stream is built from its own
 * results, so the field is set only after the sources that read it are made).
 */
public final class SendCodeRequest extends Lambda implements Function0<SubscribableSource<PhoneCodeViewModel.Event>> {
    public final PhoneCodeViewModel viewModel;

    public SendCodeRequest(PhoneCodeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public SubscribableSource<PhoneCodeViewModel.Event> invoke() {
        return viewModel.actions;
    }
}
