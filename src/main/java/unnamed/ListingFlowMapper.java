/*
 * Maps a trigger to the event stream that sends a phone code, picking the request and the response
 * handler from the view model's flow. Each case builds a ResponseMapping from the state's current
 * provider channel and the phone number. That mapping is then wrapped in a stream with scheduling,
 * error handling through ErrorRecovery and a leading LoadingEvent.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

public final class ListingFlowMapper extends Lambda implements
      Function1<Object, SubscribableSource<? extends PhoneCodeViewModel.Event>> {

    @Override
    public final SubscribableSource<? extends PhoneCodeViewModel.Event> invoke(Object o) {
        // Pairs the code request of the current flow with the handler of its response.
        ResponseMapping chained;
        // Ordinals 0, 1 and 2 select the three flows. Any other ordinal throws
        // NoWhenBranchMatchedException, as a Kotlin when without an else branch does.
        switch (viewModel.flow.ordinal()) {
            case 0: {
                AuthSession analytics = viewModel.analytics;
                // The provider is read from the view model's state each time the mapper runs, so
                // every trigger uses the channel current at that moment.
                ContactChannel channel = PhoneCodeViewModel.getState(viewModel).provider;
                String phoneNumber = viewModel.phoneNumber;
                chained = new ResponseMapping(
                        ModelMappersKt.toDataFlow(analytics.client, new PhoneAuthRequestBuilder(analytics, channel, phoneNumber)),
                        new PhoneAuthHandler(analytics, channel));
                break;
            }
            case 1: {
                ProfileStore router = viewModel.router;
                ContactChannel channel = PhoneCodeViewModel.getState(viewModel).provider;
                String phoneNumber = viewModel.phoneNumber;
                chained = new ResponseMapping(
                        ModelMappersKt.toDataFlow(router.dispatcher, new PhoneChangeCodeRequest(router, channel, phoneNumber)),
                        new ApiCallInvoker(router, channel));
                break;
            }
            case 2: {
                AppConfig router = viewModel.router;
                String phoneNumber = viewModel.phoneNumber;
                // Takes the same inputs as the other cases, but here the save handler also
                // receives the phone number.
                ContactChannel channel = PhoneCodeViewModel.getState(viewModel).provider;
                chained = new ResponseMapping(
                        ModelMappersKt.toDataFlow(router.dispatcher, new PhoneRequest(router, channel, phoneNumber)),
                        new PhoneSaveHandler(router, phoneNumber, channel));
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The reply's wait becomes the SendCodeResponse and the countdown (ResendCountdown); the
        // call runs on the default scheduler and its events come on the main thread (the reducer's).
        ObserveOnWrapper observable = new ObserveOnWrapper(new ObservableSubscribeOn(new TransformedSource(new SingleAsSource(chained), ResendCountdown.INSTANCE), SchedulerProvider.defaultScheduler()), SchedulerProvider.main());
        // LoadingEvent is emitted first, before any result of the call. Errors from the observable
        // pass through ErrorRecovery.
        return (SubscribableSource<? extends PhoneCodeViewModel.Event>) FlowKt.startWith(FlowKt.catchErrors(observable, ErrorRecovery.INSTANCE), PhoneCodeViewModel.Event.LoadingEvent.INSTANCE);
    }

    public final PhoneCodeViewModel viewModel;

    public ListingFlowMapper(PhoneCodeViewModel viewModel) {
        // Arity 1 for the Kotlin Lambda base, which matches Function1.
        super(1);
        this.viewModel = viewModel;
    }
}
