/*
 * A one-argument function, shared as INSTANCE, that casts its input to ContactChannel and wraps it
 * in a new AcceptProviderEvent.
 */
package unnamed;

/** A picked channel becomes the AcceptProvider event. */
public final class TimerResultMapper extends Lambda implements Function1<ContactChannel, PhoneCodeViewModel.Event.AcceptProviderEvent> {
    public static final TimerResultMapper INSTANCE = new TimerResultMapper();

    public TimerResultMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object channel) {
        return new PhoneCodeViewModel.Event.AcceptProviderEvent((ContactChannel) channel);
    }
}
