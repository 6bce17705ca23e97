/*
 * Maps any trigger to a stream of phone-code screen events by sending the entered code in a
 * request. The view model's flow ordinal chooses the request and the response handler. Ordinal 0
 * uses the auth session with a refresh-token handler, and ordinals 1 and 2 use the profile store
 * with a phone update or a phone save callback. The chosen completion is traced on the main
 * scheduler and then produces a success response event. Errors pass through the screen's error
 * handler and error mapper, and a loading event is emitted before anything else.
 */
package unnamed;

public final class PromocodeActionMapper extends Lambda implements Function1<Object, SubscribableSource<? extends PhoneCodeViewModel.Event>> {
    public final PhoneCodeViewModel viewModel;

    public PromocodeActionMapper(PhoneCodeViewModel phoneCodeViewModel) {
        super(1);
        this.viewModel = phoneCodeViewModel;
    }

    @Override
    public SubscribableSource<? extends PhoneCodeViewModel.Event> invoke(Object obj) {
        Subscription confirmSource;
        // The trigger object itself is ignored; only the view model's current flow decides what is
        // sent.
        int ordinal = this.viewModel.flow.ordinal();
        if (ordinal == 0) {
            PhoneCodeViewModel model = this.viewModel;
            AuthSession session = model.analytics;
            String phone = model.phoneNumber;
            // The code is read from the current state each time this runs, so every trigger sends
            // whatever code the state holds at that moment.
            String code = PhoneCodeViewModel.getState(model).code;
            Flow<HttpResponse> dataFlow = ModelMappersKt.toDataFlow(session.service, new ConfirmRequestBuilder(session, phone, code));
            RefreshTokenHandler refreshTokenHandler = new RefreshTokenHandler(session);
            ResponseMapping completable = new ResponseMapping(dataFlow, refreshTokenHandler);
            confirmSource = new CompletionSubscription(completable);
        } else if (ordinal == 1) {
            PhoneCodeViewModel model2 = this.viewModel;
            ProfileStore store = model2.router;
            String phone2 = model2.phoneNumber;
            String code2 = PhoneCodeViewModel.getState(model2).code;
            Flow<HttpResponse> dataFlow2 = ModelMappersKt.toDataFlow(store.dispatcher, new PhoneChangeConfirm(store, phone2, code2));
            PhoneUpdateCallback phoneUpdateCallback = new PhoneUpdateCallback(store, phone2);
            ResponseMapping completable2 = new ResponseMapping(dataFlow2, phoneUpdateCallback);
            confirmSource = new CompletionSubscription(completable2);
        } else if (ordinal == 2) {
            PhoneCodeViewModel model3 = this.viewModel;
            ProfileStore store2 = model3.router;
            String phone3 = model3.phoneNumber;
            String code3 = PhoneCodeViewModel.getState(model3).code;
            Flow<HttpResponse> dataFlow3 = ModelMappersKt.toDataFlow(store2.dispatcher, new PhoneConfirmRequest(store2, phone3, code3));
            PhoneSaveCallback phoneSaveCallback = new PhoneSaveCallback(store2, phone3);
            ResponseMapping completable3 = new ResponseMapping(dataFlow3, phoneSaveCallback);
            confirmSource = new CompletionSubscription(completable3);
        } else {
            // Any flow ordinal other than 0, 1 or 2 throws instead of sending a request.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        SourceFactory c = SchedulerProvider.main();
        TracingSubscriber tracingSubscriber = new TracingSubscriber(confirmSource, c);
        PhoneCodeViewModel.Event.ConfirmCodeResponseEvent confirmCodeResponseEvent = new PhoneCodeViewModel.Event.ConfirmCodeResponseEvent(new Either.Remote<>(UnitValue.INSTANCE));
        // The success event is emitted only after the confirm completion finishes without error.
        SubscribableSource single = Rx.andThen(tracingSubscriber, new ResultWrapper(confirmCodeResponseEvent));
        PhoneCodeErrorHandler errorHandler = new PhoneCodeErrorHandler(this);
        // startWith makes the loading event reach subscribers before any network result, and
        // onErrorReturn turns errors that are still left into an event built by
        // PhoneCodeErrorMapper.
        return FlowKt.startWith(FlowKt.onErrorReturn(new ErrorHandlingSingle(single, errorHandler), PhoneCodeErrorMapper.INSTANCE), PhoneCodeViewModel.Event.LoadingEvent.INSTANCE);
    }
}
