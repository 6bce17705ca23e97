package unnamed;

/**
 * Keeps the email screen's view model for the screen's scope; releasing the scope disposes it
 * (BaseViewModel.start() ends its store and subscriptions).
 */
public final class EmailModelProvider implements ModelProvider, io.reactivex.disposables.Disposable {
    public final EmailViewModel viewModel;

    public EmailModelProvider(EmailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public EmailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void start() {
        viewModel.start();
    }

    @Override
    public boolean isCancelled() {
        return viewModel.isCancelled();
    }

    @Override
    public void dispose() {
        if (!isDisposed()) {
            viewModel.start();
        }
    }

    @Override
    public boolean isDisposed() {
        return viewModel.isCancelled();
    }
}
