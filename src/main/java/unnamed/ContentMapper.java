package unnamed;

/**
 * For each Booking, merges the order stream and the count stream into one stream of Effects.
 */
public final class ContentMapper extends LambdaBase implements Func1<Booking, SubscribableSource<? extends OrderFeature.Effect>> {

    public final OrderFeature owner;

    public ContentMapper(OrderFeature owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        Booking token = (Booking) o;
        // Errors on the count stream become the value 0 before mapping. Errors on the order stream
        // go through ThrowableToFailure3.
        return ObservableOps.mergeArray(new SubscribableSource[]{
                ObservableOps.catchErrors(
                        new SubscribeOnWrapper(
                                owner.orderRepository.observeOrder(token),
                                OrderResultMapper.INSTANCE
                        ),
                        ThrowableToFailure3.INSTANCE
                ),
                new SubscribeOnWrapper(
                        ObservableOps.defaultIfError(owner.orderRepository.observeMessagesCount(token), 0),
                        CountResultMapper.INSTANCE
                )
        });
    }
}
