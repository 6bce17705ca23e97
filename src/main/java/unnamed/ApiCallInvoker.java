/*
 * Turns an HTTP response into a resend delay: two known result codes become specific exceptions,
 * and any other code leads to parsing the wrapped body and picking one of its two delays by the
 * contact channel.
 */
package unnamed;

public final class ApiCallInvoker extends Lambda implements Function1<HttpResponse, Duration> {
    public final ProfileStore profileStore;
    public final ContactChannel mode;

    public ApiCallInvoker(ProfileStore profileStore, ContactChannel contactChannel) {
        super(1);
        this.profileStore = profileStore;
        this.mode = contactChannel;
    }

    @Override
    public Object invoke(Object o) {
        try {
            HttpResponse httpResponse = (HttpResponse) o;
            int resultCode = ModelMappersKt.parseResultCode(httpResponse);
            // Code 11118 raises ContactRejectedException and 12411 raises ContactLimitException,
            // and neither code reaches body parsing.
            if (resultCode == 11118) {
                throw new ContactRejectedException();
            } else if (resultCode == 12411) {
                throw new ContactLimitException();
            } else {
                ResendDelays body = JsonBodyParser.parseWrappedBody(this.profileStore.serializer, httpResponse, new ResendDelaysTypeToken());
                // The channel constant with ordinal 0 takes defaultDelay, and every other constant
                // takes alternateDelay.
                return Duration.of(this.mode.ordinal() != 0 ? body.alternateDelay() : body.defaultDelay());
            }
        } catch (Throwable thrown) {
            // Every failure, checked ones from parsing included, is rethrown as is, because invoke
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so the original throwable is thrown
        // unwrapped; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
