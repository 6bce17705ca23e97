package unnamed;

/**
 * Returns the view's navigationClicks stream, which the store flat-maps into a fresh package
 * reload per click.
 */
public final class ProjectSource extends Lambda implements Function1<PurchasesView, SubscribableSource<? extends UnitValue>> {

  public static final ProjectSource INSTANCE = new ProjectSource();

  public ProjectSource() {
    super(1);
  }

  public SubscribableSource<? extends UnitValue> invoke(PurchasesView p1) {
    return p1.navigationClicks();
  }
}
