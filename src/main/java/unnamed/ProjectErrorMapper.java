package unnamed;

/** A failed project request becomes LoadError, which the state shows as its load error. */
public final class ProjectErrorMapper extends Lambda implements Function1<Throwable, RegistrationViewModel2.RegistrationAction> {
    public static final ProjectErrorMapper INSTANCE = new ProjectErrorMapper();

    public ProjectErrorMapper() {
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(Throwable error) {
        return new RegistrationViewModel2.RegistrationAction.LoadError(error);
    }
}
