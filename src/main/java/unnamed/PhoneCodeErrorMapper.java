package unnamed;

/** A refused or failed confirm becomes its ConfirmCodeResponse, which the screen shows. */
public final class PhoneCodeErrorMapper extends Lambda implements Function1<Throwable, PhoneCodeViewModel.Event.ConfirmCodeResponseEvent> {
    public static final PhoneCodeErrorMapper INSTANCE = new PhoneCodeErrorMapper();

    public PhoneCodeErrorMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        return new PhoneCodeViewModel.Event.ConfirmCodeResponseEvent(new Either.Local<>((Throwable) error));
    }
}
