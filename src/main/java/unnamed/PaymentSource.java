package unnamed;

/** The card screen's retry taps on a failed card list (ChatView.onBack) as a binding source. */
public final class PaymentSource extends Lambda implements Function1<ChatView, SubscribableSource<?>> {
    public static final PaymentSource INSTANCE = new PaymentSource();

    public PaymentSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((ChatView) view).onBack();
    }
}
