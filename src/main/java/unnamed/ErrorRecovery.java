package unnamed;

/** A failed code request (rejected phone, too many codes, no network) becomes its SendCodeResponse. */
public final class ErrorRecovery extends Lambda implements Function1<Throwable, PhoneCodeViewModel.Event.SendCodeResponseEvent> {
    public static final ErrorRecovery INSTANCE = new ErrorRecovery();

    public ErrorRecovery() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        return new PhoneCodeViewModel.Event.SendCodeResponseEvent(new Either.Local<>((Throwable) error));
    }
}
