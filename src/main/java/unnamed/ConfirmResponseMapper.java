package unnamed;

/**
 * Lets a confirm through only while no request runs and the state holds a whole code, so a click
 * during a confirm or on a short code sends nothing.
 */
public final class ConfirmResponseMapper extends Lambda implements Function1<Object, Boolean> {
    public final PhoneCodeViewModel viewModel;

    public ConfirmResponseMapper(PhoneCodeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object trigger) {
        PhoneCodeViewModel.State state = PhoneCodeViewModel.getState(viewModel);
        return !state.loading && state.code != null && state.code.length() == 4;
    }
}
