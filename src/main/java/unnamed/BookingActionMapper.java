/*
 * Turns each OrderAction into the stream of Effects that the OrderDetailsFeature owner consumes,
 * with the action picked by its ordinal. Ordinals 0 to 2 send a bid at the current price. Ordinal
 * 3 runs a booking check and ordinal 5 confirms a booking. Ordinals 4, 6 and 7 give an empty
 * stream. Every branch reads the repository, the order and the route builder from the same owner,
 * so the mapper holds no state of its own.
 */
package unnamed;

public final class BookingActionMapper extends Lambda implements Function1<OrderAction, SubscribableSource<? extends OrderDetailsFeature.Effect>>
{
	@Override
	public Object invoke(Object obj)
	{
		// Each stream starts with an ActionChanged effect, and an error of any of them becomes the
		// Failed effect (OrderDetailsErrorMapper) at the end.
		SubscribableSource effects;
		OrderAction orderActionChanged = (OrderAction)obj;
		// Only ordinals 0 to 7 are handled, and any higher ordinal reaches the default branch.
		switch (orderActionChanged.ordinal())
		{
			case 0:
			case 1:
			case 2:

				OrderDetailsFeature orderDetailsFeature = this.owner;
				// The bid price comes from the owner's state at the moment the action is mapped.
				int BiddingPrice = orderDetailsFeature.getState().getCurrentBiddingPrice();
				BookingRepository bookingRepository = orderDetailsFeature.ride;
				int type = orderDetailsFeature.order.getProject().id;
				int entryId = orderDetailsFeature.order.getId();

				// The request is built from the repository, the order id and the price. It is then
				// turned into a Flow of HTTP responses through the feature's client builder.
				Flow<HttpResponse> flow = ModelMappersKt.toDataFlow(orderDetailsFeature.routeBuilder.clientBuilder, new BidRequestBuilder(bookingRepository, entryId, BiddingPrice));
				// Responses are handled with the project id and the order id. The result then goes
				// through BidSucceededMapper, which turns it into effects for the same owner.
				ErrorHandlingSubscriber2 flow1 = new ErrorHandlingSubscriber2(flow, new BidResponseHandler(bookingRepository, type, entryId));
				BidSucceededMapper bidSucceeded = new BidSucceededMapper(orderDetailsFeature);
				TransformingSubscriber t6 = new TransformingSubscriber(flow1, bidSucceeded);
				// startWith makes ActionChanged, carrying the incoming action, the first item that
				// subscribers see before any network result.
				effects = FlowKt.startWith(t6, new OrderDetailsFeature.Effect.ActionChanged(orderActionChanged));
				break;

			case 3:

				OrderDetailsFeature orderDetailsFeature10 = this.owner;
				BookingRepository bookingRepository10 = orderDetailsFeature10.ride;
				int ordId10 = orderDetailsFeature10.order.getId();
				DiscountSettings discSet = orderDetailsFeature10.order.getProject().settings.discountSettings;

				// The booking request needs only the repository and the order id, and no price.
				BookingRequestBuilder request = new BookingRequestBuilder(bookingRepository10, ordId10);
				Flow<HttpResponse> httpResponseflow = ModelMappersKt.toDataFlow(orderDetailsFeature10.routeBuilder.clientBuilder, request);
				// The response status is mapped with the project's discount settings.
				StatusErrorMapper errorMapper = new StatusErrorMapper(discSet);
				MappedSingle postGroup = new MappedSingle(httpResponseflow, errorMapper);
				SingleSubscription retryGroup = new SingleSubscription(postGroup);
				OrderDetailsFeature.Effect.BookingChecked effectSucc = OrderDetailsFeature.Effect.BookingChecked.INSTANCE;
				// BookingChecked follows the booking call through andThen. The leading
				// ActionChanged always names BOOKING, whatever the incoming action was.
				effects = FlowKt.startWith(Rx.andThen(retryGroup, new JustSource(effectSucc)), new OrderDetailsFeature.Effect.ActionChanged(OrderAction.BOOKING));
				break;

			case 4:
				effects = EmptySource.INSTANCE;
				break;

			case 5:

				OrderDetailsFeature orderDetailsFeature11 = this.owner;
				// confirmBooking takes the project id first and then the order id.
				Subscription src = orderDetailsFeature11.ride.confirmBooking(orderDetailsFeature11.order.getProject().id, orderDetailsFeature11.order.getId());
				OrderDetailsFeature.Effect.Retried rawRetryEffect = OrderDetailsFeature.Effect.Retried.INSTANCE;
				// Retried follows the confirmation through andThen, after ActionChanged for
				// ACCEPT_BOOKING.
				effects = FlowKt.startWith(Rx.andThen(src, new JustSource(rawRetryEffect)), new OrderDetailsFeature.Effect.ActionChanged(OrderAction.ACCEPT_BOOKING));
				break;

			case 6:
				effects = EmptySource.INSTANCE;
				break;

			case 7:
				effects = EmptySource.INSTANCE;
				break;

			default:
				throw new UnreachableStateException();
		}
		return FlowKt.onErrorReturn(effects, OrderDetailsErrorMapper.INSTANCE);
	}

	public BookingActionMapper(OrderDetailsFeature orderDetailsFeature)
	{
		super(1);
		owner = orderDetailsFeature;
	}

	public final OrderDetailsFeature owner;
}
