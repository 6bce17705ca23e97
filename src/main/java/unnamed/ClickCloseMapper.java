package unnamed;

public final class ClickCloseMapper extends LambdaBase implements Function1<PaymentView2, SubscribableSource<? extends UnitValue>> {
    public static final ClickCloseMapper INSTANCE = new ClickCloseMapper();

    public ClickCloseMapper() {
        super(1);
    }

    /**
     * Maps each payment view to its close-click stream.
     */
    @Override
    public Object invoke(Object object) {
        PaymentView2 paymentView = (PaymentView2) object;
        return paymentView.clickClose();
    }
}
