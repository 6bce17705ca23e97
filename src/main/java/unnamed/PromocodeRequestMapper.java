package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * One press of "activate": Idle (the screen loads) at once, then the answer of promo/activate (v2,
 * {"code"}) for the entered code: an Outcome.Success with the bonuses it added (the stored
 * profile's bonus count follows), or, through FailureResultMapper, a Failure action with the refusal
 * (PromoCodeException: an unknown code, the user's own, one already activated) or the call's error.
 * Nothing here ends the stream.
 */
public final class PromocodeRequestMapper extends Lambda implements Function1<Object, SubscribableSource<Object>> {
    public final PromocodeViewModel2 viewModel;

    public PromocodeRequestMapper(PromocodeViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object click) {
        final ProfileStore session = viewModel.session;
        String code = PromocodeViewModel2.currentState(viewModel).promocode;
        Flow<HttpResponse> call = ModelMappersKt.toDataFlow(session.dispatcher, new PromoActivateRequest(session, code));
        Function1 toOutcome = response -> new Outcome.Success<Throwable, Integer>(activated(session, (HttpResponse) response));
        SubscribableSource<Object> answer = new ObservableSubscribeOn(
                new MapSource(new SingleAsSource<>(call), toOutcome), SchedulerProvider.io());
        return Observables.startWith(Observables.onErrorReturn(answer, FailureResultMapper.instance), (Object) PromocodeViewModel2.Action.Idle.instance);
    }

    /** The bonuses an accepted code added; a refusal throws. */
    static int activated(ProfileStore session, HttpResponse response) {
        switch (response.code) {
            case 404:
                throw new PromoCodeException(PromoCodeException.Reason.INACTIVE);
            case 400:
                throw new PromoCodeException(PromoCodeException.Reason.OWN_PROMOCODE);
            case 409:
                throw new PromoCodeException(PromoCodeException.Reason.ALREADY_ACTIVATED);
            default:
                if (response.code < 200 || response.code > 299) {
                    throw new AuthException(response);
                }
        }
        JsonObject body = JsonParser.parseString(response.body.string()).getAsJsonObject();
        if (body.has("data") && body.get("data").isJsonObject()) {
            body = body.getAsJsonObject("data");
        }
        JsonElement added = body.get("added");
        if (body.has("bonuses")) {
            session.preferences.edit().putInt("BONUSES_COUNT", body.get("bonuses").getAsInt()).apply();
            session.loadProfile(false);
        }
        return added == null || added.isJsonNull() ? 0 : added.getAsInt();
    }
}
