package unnamed;

/**
 * Stateless singleton mapping a ProfileView to the stream from observeVisible.
 */
public final class ToBooleanFlow extends Lambda implements Function1<ProfileView, SubscribableSource<? extends Boolean>> {
    public static final ToBooleanFlow INSTANCE = new ToBooleanFlow();

    public ToBooleanFlow() {
        super(1);
    }

    public final SubscribableSource<? extends Boolean> invoke(ProfileView view) {
        return view.observeVisible();
    }
}
