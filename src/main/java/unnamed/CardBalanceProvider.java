package unnamed;

/** The balance screen's scope value: holds the view model built for the screen. */
public final class CardBalanceProvider implements ProvidesState {
    public final CardBalanceViewModel viewModel;

    public CardBalanceProvider(CardBalanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public CardBalanceViewModel getState() {
        return viewModel;
    }
}
