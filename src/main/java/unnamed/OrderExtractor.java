/*
 * Shared stateless mapper that returns the order field of a DistancedFreeOrder, and a null
 * argument throws NullPointerException.
 */
package unnamed;

public final class OrderExtractor extends LambdaBase implements Function1<DistancedFreeOrder, BaseOrder> {
    public static final OrderExtractor INSTANCE = new OrderExtractor();

    public OrderExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((DistancedFreeOrder) obj).order;
    }
}
