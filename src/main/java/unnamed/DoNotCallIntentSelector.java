package unnamed;

/** Picks the settings screen's do-not-call switch changes (the view model binds them with addBinding). */
public final class DoNotCallIntentSelector extends Lambda implements Function1<ProfileView, SubscribableSource<Boolean>> {
    public static final DoNotCallIntentSelector INSTANCE = new DoNotCallIntentSelector();

    public DoNotCallIntentSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((ProfileView) view).doNotCallToggles();
    }
}
