package unnamed;

/** Picks the settings screen's with-zone switch changes (the view model binds them with addBinding). */
public final class WithZoneIntentSelector extends Lambda implements Function1<ProfileView, SubscribableSource<Boolean>> {
    public static final WithZoneIntentSelector INSTANCE = new WithZoneIntentSelector();

    public WithZoneIntentSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((ProfileView) view).withZoneToggles();
    }
}
