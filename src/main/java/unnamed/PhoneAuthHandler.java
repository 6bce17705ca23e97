package unnamed;

/**
 * Reads the auth/phone reply: a rejected phone (11118) and too many codes (12411) are errors; else
 * the wait before another code may be asked for, the default delay for a call (the first channel)
 * and the alternate one for the others.
 */
public final class PhoneAuthHandler extends Lambda implements Function1<HttpResponse, Duration> {
    public final AuthSession session;
    public final ContactChannel channel;

    public PhoneAuthHandler(AuthSession session, ContactChannel channel) {
        super(1);
        this.session = session;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object value) {
        HttpResponse response = (HttpResponse) value;
        int resultCode = ModelMappersKt.parseResultCode(response);
        if (resultCode == 11118) {
            throw new ContactRejectedException();
        }
        if (resultCode == 12411) {
            throw new ContactLimitException();
        }
        ResendDelays delays = JsonBodyParser.parseWrappedBody(session.gson, response, new ResendDelaysTypeToken());
        return Duration.of(channel.ordinal() != 0 ? delays.alternateDelay() : delays.defaultDelay());
    }
}
