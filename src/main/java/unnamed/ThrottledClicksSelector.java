package unnamed;

/** The splash view's clicks on "later" in the dialog that suggests an update. */
public final class ThrottledClicksSelector extends Lambda implements Function1<SplashView, SubscribableSource<UnitValue>> {
    public static final ThrottledClicksSelector instance = new ThrottledClicksSelector();

    public ThrottledClicksSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((SplashView) view).getDismissEvents();
    }
}
