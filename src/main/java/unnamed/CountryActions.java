package unnamed;

/**
 * The country selector screen (CountrySelectorFragment) as its view model sees it: the country
 * tapped, the toolbar's close clicks and the search text.
 */
public interface CountryActions extends StateView<CountryPickerViewModel.CountryPickerState>, OrderActions {
    SubscribableSource<Country2> countrySelections();

    SubscribableSource<UnitValue> closeEvents();

    Observable<String> observeTitle();

    /** The screen's component, found by the screens it opens through OrderActions. */
    PresenterHolder<CountryPresenter> getPresenterHolder();

    @Override
    default PresenterHolder<?> getPresenterProvider() {
        return getPresenterHolder();
    }
}
