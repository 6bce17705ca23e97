/*
 * Hands back the name-change stream of a profile edit state through a single shared stateless
 * instance.
 */
package unnamed;

/** The profile editor's nameChanges() stream, for ProfileEditModel's binding. */
public final class NameChangesSelector extends Lambda implements Function1<ProfileEditUiState, SubscribableSource<?>> {
    public static final NameChangesSelector INSTANCE = new NameChangesSelector();

    public NameChangesSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // A ClassCastException is thrown for any argument that is not a ProfileEditUiState.
        return ((ProfileEditUiState) view).nameChanges();
    }
}
