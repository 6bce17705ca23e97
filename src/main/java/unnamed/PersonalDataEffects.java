package unnamed;

/**
 * Shows on the personal data screen what RegistrationViewModel's actions bring once: kind 0 a
 * Failure's error, kind 1 a ListModeSet's message.
 */
public final class PersonalDataEffects extends Lambda implements Function1<Object, UnitValue> {
    public final int kind;
    public final PersonalDataContract view;

    public PersonalDataEffects(int kind, PersonalDataContract view) {
        super(1);
        this.kind = kind;
        this.view = view;
    }

    public UnitValue invoke(Object action) {
        if (kind == 0) {
            view.showError(((RegistrationViewModel.Action.Failure) action).error);
        } else {
            view.showErrorDialog(((RegistrationViewModel.Action.ListModeSet) action).message);
        }
        return UnitValue.INSTANCE;
    }
}
