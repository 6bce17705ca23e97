/*
 * A stateless function, shared as INSTANCE, that casts its argument to ProfileEditUiState and
 * returns that view's saveClicks() stream.
 */
package unnamed;

/** The profile editor's saveClicks() stream, for ProfileEditModel's binding. */
public final class PhotoClicksSelector extends Lambda implements Function1<ProfileEditUiState, SubscribableSource<?>> {
    public static final PhotoClicksSelector INSTANCE = new PhotoClicksSelector();

    public PhotoClicksSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // Other argument types throw ClassCastException.
        return ((ProfileEditUiState) view).saveClicks();
    }
}
