package unnamed;

/** Shows each error of the offers screen's actions on the bound view. */
public final class ViewActionRenderer extends Lambda implements Function1<Throwable, UnitValue> {
    public final PriceOffersView view;

    /** OffersViewModel binds only the order's offers screen, which shows errors. */
    public ViewActionRenderer(OffersView view) {
        super(1);
        this.view = (PriceOffersView) view;
    }

    @Override
    public Object invoke(Object error) {
        view.showError((Throwable) error);
        return UnitValue.INSTANCE;
    }
}
