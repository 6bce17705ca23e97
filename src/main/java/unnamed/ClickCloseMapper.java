/*
 * Stateless mapper, shared through INSTANCE, that turns a card balance view into that view's
 * close-click source.
 */
package unnamed;

public final class ClickCloseMapper extends LambdaBase implements Function1<CardBalanceView, SubscribableSource<? extends UnitValue>> {
    public static final ClickCloseMapper INSTANCE = new ClickCloseMapper();

    public ClickCloseMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        CardBalanceView paymentView = (CardBalanceView) object;
        // Calls clickClose afresh on each invocation, so a null view throws here.
        return paymentView.clickClose();
    }
}
