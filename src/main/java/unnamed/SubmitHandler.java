package unnamed;

/** Opens a loaded top-up page in the view's Custom Tab, coloured by the app's theme setting. */
public final class SubmitHandler extends Lambda implements Function1<CardBalanceViewModel.Action.UrlLoadedAction, UnitValue> {
    public final CardBalanceViewModel viewModel;
    public final CardBalanceView view;

    public SubmitHandler(CardBalanceViewModel viewModel, CardBalanceView view) {
        super(1);
        this.viewModel = viewModel;
        this.view = view;
    }

    public UnitValue invoke(CardBalanceViewModel.Action.UrlLoadedAction action) {
        this.view.showMessage(action.url, this.viewModel.projectRepository.getTheme());
        return UnitValue.INSTANCE;
    }
}
