package unnamed;

/**
 * A done click: Dismiss (loading) at once, then order/client/cancel with the picked reason and the
 * comment; LoadingChanged when the order is cancelled, Failure when the request fails. Answers
 * arrive on the main thread, where the store reduces. Without a picked reason nothing is sent.
 */
public final class CancelMapper extends Lambda implements Function1<Object, SubscribableSource<CancelOrderFeature.Msg>> {
    public final CancelOrderFeature feature;

    public CancelMapper(CancelOrderFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object click) {
        CancelOrderFeature.State state = feature.getState();
        if (state.selected == null || state.loading) {
            return EmptySource.INSTANCE;
        }
        Subscription cancel = feature.repository.cancelOrder(feature.mode, state.selected.getPrimary().reasonId,
                CommentUtils.normalize(state.comment));
        SubscribableSource<CancelOrderFeature.Msg> done = Rx.andThen(new DispatchedOperation(cancel, SchedulerProvider.io()),
                new JustSource<CancelOrderFeature.Msg>(new CancelOrderFeature.Msg.LoadingChanged(false)));
        final class ToFailure extends Lambda implements Function1<Throwable, CancelOrderFeature.Msg> {
            ToFailure() {
                super(1);
            }

            @Override
            public Object invoke(Object error) {
                return new CancelOrderFeature.Msg.Failure((Throwable) error);
            }
        }
        return FlowKt.startWith(
                new ObserveOnWrapper<CancelOrderFeature.Msg>(FlowKt.catchErrors(done, new ToFailure()), SchedulerProvider.main()),
                (CancelOrderFeature.Msg) CancelOrderFeature.Msg.Dismiss.instance);
    }
}
