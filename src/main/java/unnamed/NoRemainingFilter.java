/*
 * Ignores its argument and returns true when the progress in the state of the view model reached
 * through the loader's parent is zero or less.
 */
package unnamed;

public final class NoRemainingFilter extends Lambda implements Function1<OffersViewModel.Action.Progress, Boolean> {
    public final NearestTimeLoader parent;

    public NoRemainingFilter(NearestTimeLoader loader) {
        super(1);
        this.parent = loader;
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(((TrainingOffersViewModel.State) this.parent.parent.viewModel.getState()).progress <= 0);
    }
}
