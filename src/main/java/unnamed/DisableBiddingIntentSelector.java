package unnamed;

/** Picks the settings screen's disable-bidding switch changes (the view model binds them with addBinding). */
public final class DisableBiddingIntentSelector extends Lambda implements Function1<ProfileView, SubscribableSource<Boolean>> {
    public static final DisableBiddingIntentSelector INSTANCE = new DisableBiddingIntentSelector();

    public DisableBiddingIntentSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((ProfileView) view).disableBiddingToggles();
    }
}
