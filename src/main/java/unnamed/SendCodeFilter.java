package unnamed;

/** Passes the AcceptProvider events: a newly picked channel asks for a new code. */
public final class SendCodeFilter extends Lambda implements Function1<PhoneCodeViewModel.Event, Boolean> {
    public static final SendCodeFilter INSTANCE = new SendCodeFilter();

    public SendCodeFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        return event instanceof PhoneCodeViewModel.Event.AcceptProviderEvent;
    }
}
