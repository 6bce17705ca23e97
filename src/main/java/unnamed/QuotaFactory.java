/*
 * Function reference to PriceChanged's int constructor: invoke unboxes the Integer, so null
 * throws, and wraps it in a new PriceChanged event; INSTANCE is the shared instance.
 */
package unnamed;

public final class QuotaFactory extends FunctionReferenceImpl implements Function1<Integer, OrderViewModel.OrderEvent.PriceChanged> {
    public static final QuotaFactory INSTANCE;

    public QuotaFactory() {
        super(1, OrderViewModel.OrderEvent.PriceChanged.class, "<init>", "<init>(I)V", 0);
    }

    public OrderViewModel.OrderEvent.PriceChanged invoke(Integer value) {
        return new OrderViewModel.OrderEvent.PriceChanged(value.intValue());
    }

    static {
        QuotaFactory instance = new QuotaFactory();
        INSTANCE = instance;
    }
}
