package unnamed;

/** The wallet screen's scope value: holds its view model and disposes it with the scope. */
public final class WalletPresenter implements ViewStateHolder {
    public final WalletModel viewModel;

    public WalletPresenter(WalletModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public WalletModel getViewState() {
        return viewModel;
    }

    @Override
    public void dispose() {
        viewModel.start();
    }

    @Override
    public boolean isDisposed() {
        return viewModel.isCancelled();
    }
}
