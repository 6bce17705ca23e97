/*
 * Wraps the shifts page's view model as the page's component, passing start straight through to it
 * and taking its disposed state from the view model.
 */
package unnamed;

/** Holds the shifts page's view model; disposing the component stops it. */
public final class BoosterShiftsPresenterImpl implements BoosterShiftsPresenter, Disposable {
    public final BoosterShiftsViewModel viewModel;

    public BoosterShiftsPresenterImpl(BoosterShiftsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BoosterShiftsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void start() {
        viewModel.start();
    }

    @Override
    public boolean isDisposed() {
        // The component keeps no flag of its own, so it reads as disposed only once the view model
        // reports itself cancelled.
        return viewModel.isCancelled();
    }
}
