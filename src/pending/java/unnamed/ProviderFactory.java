/*
 * Builds a RegistrationState on demand by passing the owner's source through
 * RegistrationViewModel2.toUiState on each invocation.
 */
package unnamed;

public final class ProviderFactory extends Lambda implements Function0<RegistrationViewModel2.RegistrationState> {
    public final FileListMapper owner;

    public ProviderFactory(FileListMapper owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public RegistrationViewModel2.RegistrationState invoke() {
        return RegistrationViewModel2.toUiState(this.owner.source);
    }
}
