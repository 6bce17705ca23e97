package unnamed;

/**
 * An accepted bid as the order details' effect: the acceptance of a distributed preorder creates
 * the driver's distribution (DistributionCreated); an offer or an accept at the order's price is
 * Edited.
 */
public final class BidSucceededMapper extends LambdaBase implements Function1<Object, SubscribableSource<OrderDetailsFeature.Effect>> {
    public final OrderDetailsFeature feature;

    public BidSucceededMapper(OrderDetailsFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object answer) {
        OrderDetailsFeature.State state = feature.getState();
        OrderDetailsFeature.Effect effect = state.getPrimaryAction() == OrderAction.ACCEPT_DISTRIBUTION
                ? OrderDetailsFeature.Effect.DistributionCreated.INSTANCE
                : OrderDetailsFeature.Effect.Edited.INSTANCE;
        return new JustSource<>(effect);
    }
}
