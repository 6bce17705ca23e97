package unnamed;

/**
 * The favourite addresses screen (FavoriteAddressesFragment) as its presenter, AddressRepository,
 * sees it: the toolbar's back button, the retry of a failed load, the taps on the rows (a home or
 * work row, the row adding another address, another address by its id) and renderState for each
 * AddressRepository.ViewState.
 */
public interface ViewHost extends StateView<AddressRepository.ViewState> {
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
    default void render(AddressRepository.ViewState state) {
        renderState(state);
    }
}
