package unnamed;

/**
 * CardBalanceViewModel's binding of the one view stream its onBind leaves unbound: the clicks of
 * the ckassa button (clickClose).
 */
public final class Ticker extends Lambda implements Function1<PaymentView2, SubscribableSource<UnitValue>> {
    public static final Ticker INSTANCE = new Ticker();

    public Ticker() {
        super(1);
    }

    public SubscribableSource<UnitValue> invoke(PaymentView2 view) {
        return view.clickClose();
    }
}
