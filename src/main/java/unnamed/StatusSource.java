package unnamed;

/** The card screen's add-funds button taps (ChatView.addFundsClicks) as a binding source. */
public final class StatusSource extends Lambda implements Function1<ChatView, SubscribableSource<?>> {
    public static final StatusSource INSTANCE = new StatusSource();

    public StatusSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((ChatView) view).addFundsClicks();
    }
}
