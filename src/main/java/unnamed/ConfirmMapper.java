package unnamed;

/** Passes an AcceptCode event whose code is complete (four digits): the code is sent at once. */
public final class ConfirmMapper extends Lambda implements Function1<PhoneCodeViewModel.Event, Boolean> {
    public static final ConfirmMapper INSTANCE = new ConfirmMapper();

    public ConfirmMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        return event instanceof PhoneCodeViewModel.Event.AcceptCodeEvent
                && ((PhoneCodeViewModel.Event.AcceptCodeEvent) event).code != null
                && ((PhoneCodeViewModel.Event.AcceptCodeEvent) event).code.length() == 4;
    }
}
