package unnamed;

import io.reactivex.disposables.Disposable;

/** Holds a promo code screen's view model for the screen's scope; releasing the scope ends it. */
public final class PromocodePresenterImpl implements PromocodePresenter, Disposable {
    public final BaseViewModel viewModel;
    private boolean disposed;

    public PromocodePresenterImpl(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // BaseViewModel.start() disposes its store and subscriptions (Startable's naming).
            viewModel.start();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
