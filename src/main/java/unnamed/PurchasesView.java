/*
 * View contract over BoosterPackagesStore.State: it exposes detail, purchase and navigation click
 * streams, plus commands to select a tab and to show an error or an item.
 */
package unnamed;

public interface PurchasesView extends StateView<BoosterPackagesStore.State> {
    SubscribableSource<ImageMetrics.Item> detailsClicks();

    SubscribableSource<ImageMetrics.Item> purchaseClicks();

    SubscribableSource<UnitValue> navigationClicks();

    void selectTab(int i);

    void showError(Throwable throwable);

    void showItem(ImageMetrics.Item item);
}
