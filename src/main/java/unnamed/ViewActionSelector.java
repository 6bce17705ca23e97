package unnamed;

/** The splash view's stream of Google Play services states. */
public final class ViewActionSelector extends Lambda implements Function1<SplashView, SubscribableSource<ServicesAvailability>> {
    public static final ViewActionSelector instance = new ViewActionSelector();

    public ViewActionSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((SplashView) view).getStateFlow();
    }
}
