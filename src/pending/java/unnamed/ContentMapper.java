package unnamed;

/**
 * For each OrderKey, merges the order stream and the count stream into one stream of Effects.
 */
public final class ContentMapper extends LambdaBase implements Func1<OrderKey, SubscribableSource<? extends OrderFeature.Effect>> {

    public final OrderFeature owner;

    public ContentMapper(OrderFeature owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        OrderKey token = (OrderKey) o;
        // Errors on the count stream become the value 0 before mapping. Errors on the order stream
        // go through FailureWrapper2.
        return ObservableOps.mergeArray(new SubscribableSource[]{
                ObservableOps.catchErrors(
                        new SubscribeOnWrapper(
                                owner.orderRepository.observeOrder(token),
                                OrderResultMapper.INSTANCE
                        ),
                        FailureWrapper2.INSTANCE
                ),
                new SubscribeOnWrapper(
                        ObservableOps.defaultIfError(owner.orderRepository.observeCount(token), 0),
                        CountResultMapper.INSTANCE
                )
        });
    }
}
