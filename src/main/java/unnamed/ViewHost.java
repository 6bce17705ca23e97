package unnamed;

/**
 * The favourite addresses screen (FavoriteAddressesFragment) as its model, AddressListViewModel,
 * sees it (ProjectActions): the toolbar's back button, the retry of a failed load, the taps on the
 * rows (a home or work row, the row adding another address, another address by its id) and
 * renderState for each AddressListViewModel.ViewState.
 */
public interface ViewHost extends ProjectActions {
    /** The toolbar's navigation (close) button. */
    Observable<UnitValue> navigationClicks();

    /** The retry of the error stub. */
    Observable<UnitValue> retryClicks();

    /** A tap on the home row (the home address, or the row adding one). */
    Observable<UnitValue> toolbarEvents();

    /** A tap on the work row (the work address, or the row adding one). */
    Observable<UnitValue> refreshEvents();

    /** A tap on the row adding another address. */
    Observable<UnitValue> actionEvents();

    /** A tap on another address: its id. */
    Observable<Integer> positionEvents();

    PresenterHolder<FavoriteAddressesViewModel> getViewModelLazy();

    void renderState(Object state);

    @Override
    default void render(AddressListViewModel.ViewState state) {
        renderState(state);
    }

    // ProjectActions' streams, as the screen's taps: back, the home row (confirmClicks), the work row
    // (cancelClicks), the add row (actionClicks), another address's id (getCount).

    @Override
    default SubscribableSource<UnitValue> backClicks() {
        return navigationClicks();
    }

    @Override
    default SubscribableSource<UnitValue> confirmClicks() {
        return toolbarEvents();
    }

    @Override
    default SubscribableSource<UnitValue> cancelClicks() {
        return refreshEvents();
    }

    @Override
    default SubscribableSource<UnitValue> actionClicks() {
        return actionEvents();
    }

    @Override
    default SubscribableSource<Integer> getCount() {
        return positionEvents();
    }
}
