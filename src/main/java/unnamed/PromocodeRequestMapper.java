package unnamed;


/**
 * One press of "activate": Idle (the screen loads) at once, then the answer of promo/activate (v2,
 * {"code"}) for the entered code: an Outcome.Success with the bonuses it added (the stored
 * profile's bonus count follows), or, through FailureResultMapper, a Failure action with the refusal
 * (PromoCodeException, by the answer's result code) or the call's error.
 * Nothing here ends the stream.
 */
public final class PromocodeRequestMapper extends Lambda implements Function1<Object, SubscribableSource<Object>> {
    public final PromocodeActivationViewModel viewModel;

    public PromocodeRequestMapper(PromocodeActivationViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object click) {
        final ProfileStore session = viewModel.session;
        String code = PromocodeActivationViewModel.currentState(viewModel).promocode;
        Flow<HttpResponse> call = ModelMappersKt.toDataFlow(session.dispatcher, new PromoActivateRequest(session, code));
        Function1 toOutcome = response -> new Outcome.Success<Throwable, Integer>(activated(session, (HttpResponse) response));
        SubscribableSource<Object> answer = new ObservableSubscribeOn(
                new MapSource(new SingleAsSource<>(call), toOutcome), SchedulerProvider.io());
        return FlowKt.startWith(FlowKt.onErrorReturn(answer, FailureResultMapper.instance), (Object) PromocodeActivationViewModel.Action.Idle.instance);
    }

    /**
     * The bonuses (a client's) or balance (a driver's) an accepted code added, credited to the
     * stored profile by BalanceUpdateMapper; a refusal throws.
     */
    static int activated(ProfileStore session, HttpResponse response) {
        return (Integer) new BalanceUpdateMapper(session, session.requireProfile().mode).invoke(response);
    }
}
