package unnamed;

/**
 * Returns the view's purchaseClicks stream, which the store flat-maps into one purchase request
 * per clicked package.
 */
public final class PackagesOfSource extends Lambda implements Function1<PurchasesView, SubscribableSource<? extends ImageMetrics.Item>> {

  public static final PackagesOfSource INSTANCE = new PackagesOfSource();

  public PackagesOfSource() {
    super(1);
  }

  public SubscribableSource<? extends ImageMetrics.Item> invoke(PurchasesView p1) {
    return p1.purchaseClicks();
  }
}
