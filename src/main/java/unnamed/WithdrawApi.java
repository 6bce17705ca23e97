package unnamed;

/**
 * The support screen as its feature (WithdrawFeature) sees it: the trouble rows' choices, the
 * "my issues" row, the toolbar's back button, and the state it shows. balance/withdraw/status are
 * the names the feature's bindings use for the same streams.
 */
public interface WithdrawApi extends StateView<WithdrawFeature.WithdrawState> {
    SubscribableSource<OrderKind> createTroubleActions();

    SubscribableSource<?> createMyIssuesSource();

    SubscribableSource<?> createToolbarSource();

    void renderState(Object state);

    @Override
    default void render(WithdrawFeature.WithdrawState state) {
        renderState(state);
    }

    /** The toolbar's back taps. */
    @SuppressWarnings("rawtypes")
    default SubscribableSource balance() {
        return createToolbarSource();
    }

    /** The "my issues" row's taps. */
    @SuppressWarnings("rawtypes")
    default SubscribableSource withdraw() {
        return createMyIssuesSource();
    }

    /** The trouble the user picked (a ride, the app, a payment, another, a withdrawal). */
    default SubscribableSource<OrderKind> status() {
        return createTroubleActions();
    }
}
