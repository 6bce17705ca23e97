/*
 * Casts its argument to ProfileEditUiState and returns that state's save-intent relay; INSTANCE
 * holds no state.
 */
package unnamed;

/** The profile editor's getSaveIntentRelay() stream, for ProfileEditModel's binding. */
public final class SaveClicksSelector extends Lambda implements Function1<ProfileEditUiState, SubscribableSource<?>> {
    public static final SaveClicksSelector INSTANCE = new SaveClicksSelector();

    public SaveClicksSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // An argument that is not a ProfileEditUiState fails here with ClassCastException.
        return ((ProfileEditUiState) view).getSaveIntentRelay();
    }
}
