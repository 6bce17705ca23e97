package unnamed;

/**
 * The car picker screen (CarPickerFragment) as its view model sees it: the rows tapped on each
 * page, back, next and retry taps, and the search text.
 */
public interface CarPickerView extends StateView<CarPickerViewModel.State> {
    SubscribableSource<BrandItem> brandClicks();

    SubscribableSource<ModelItem> modelClicks();

    SubscribableSource<ColorItem> colorClicks();

    SubscribableSource<UnitValue> backClicks();

    SubscribableSource<UnitValue> nextClicks();

    SubscribableSource<UnitValue> retryClicks();

    SubscribableSource<String> searchQueries();
}
