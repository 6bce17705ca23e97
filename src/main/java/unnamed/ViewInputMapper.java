/*
 * Maps each typed code string to an AcceptCodeEvent that carries it; the shared INSTANCE keeps no
 * state.
 */
package unnamed;

/** A typed code becomes the AcceptCode event. */
public final class ViewInputMapper extends Lambda implements Function1<String, PhoneCodeViewModel.Event.AcceptCodeEvent> {
    public static final ViewInputMapper INSTANCE = new ViewInputMapper();

    public ViewInputMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object code) {
        // A non-String argument fails this cast.
        return new PhoneCodeViewModel.Event.AcceptCodeEvent((String) code);
    }
}
