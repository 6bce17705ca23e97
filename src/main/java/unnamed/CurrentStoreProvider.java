package unnamed;

/**
 * The price sheet's scope object (PriceInputPresenter in the sheet): it holds the sheet's store.
 */
public interface CurrentStoreProvider {
    PriceEstimateStore getCurrent();

    /** The store, as the sheet binds it. */
    default PriceEstimateStore getStore() {
        return getCurrent();
    }
}
