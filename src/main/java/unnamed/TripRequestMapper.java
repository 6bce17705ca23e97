/*
 * Maps a unit trigger to the effect stream that submits a trip rating. When the feature state
 * holds an order, it builds a RateTripRequest from the order id, the rating, the combined rating
 * options and an optional comment. It sends the request through the repository's HTTP client and
 * turns the outcome into effects; with no order it returns an empty source.
 */
package unnamed;

import java.util.List;

public final class TripRequestMapper extends Lambda implements Function1<UnitValue, SubscribableSource<? extends OrderFeature.Effect>> {
    public final OrderFeature feature;

    @Override
    public Object invoke(Object value) {
        // The unit argument carries no data; the cast only checks its type.
        UnitValue unit = (UnitValue) value;
        OrderFeature.State state = OrderFeature.getState(feature);
        SubscribableSource result;
        BaseOrder orderState = state.order;
        
        if (orderState != null) {
            BookingRepository repository = feature.orderRepository;
            int orderId = orderState.getId();
            Integer rating = state.rating;
            // The request carries the selected options and the available options joined into one
            // list.
            List list = CollectionUtils.toList(CollectionUtils.concat(state.selectedRatingOptions, state.ratingOptions));
            String comment = state.comment;
            // The comment is sent only when rating options exist, so with an empty option list it
            // becomes null even if text was entered.
            String commentOrNull = !state.ratingOptions.isEmpty() ? comment : null;
            
            Flow<HttpResponse> flow = ModelMappersKt.toDataFlow(
                repository.httpClient,
                new RateTripRequest(repository, orderId, rating, list, commentOrNull)
            );
            
            ActionHandler2 handler = new ActionHandler2(repository);
            MappedSingle mapped = new MappedSingle(flow, handler);
            CompletionSubscription adapter = new CompletionSubscription(mapped);
            OrderFeature.Effect.CompletingFinished finished = OrderFeature.Effect.CompletingFinished.INSTANCE;
            
            // CompletingStarted is emitted before the request. A response maps to CompletingFinished, and
            // errors go through ThrowableToFailure3 to become effects.
            result = FlowKt.startWith(
                FlowKt.catchErrors(AsyncUtils.andThen(adapter, new ResultWrapper(finished)), ThrowableToFailure3.INSTANCE),
                OrderFeature.Effect.CompletingStarted.INSTANCE
            );
        } else {
            result = EmptySource.INSTANCE;
        }
        return result;
    }

    public TripRequestMapper(OrderFeature feature) {
        super(1);
        this.feature = feature;
    }
}
