/*
 * Reacts to an email save response by showing a Failure's error through the AddEmailView; any
 * other outcome is ignored, and the function always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ErrorEventHandler extends BaseLambda
        implements UnaryFunction<EmailViewModel.EmailAction.EmailSaveResponse, UnitValue> {
    public final AddEmailView errorPresenter;

    public ErrorEventHandler(AddEmailView presenter) {
        super(1);
        this.errorPresenter = presenter;
    }

    @Override
    public Object invoke(Object value) {
        // An argument of another type throws ClassCastException.
        EmailViewModel.EmailAction.EmailSaveResponse it = (EmailViewModel.EmailAction.EmailSaveResponse) value;
        Outcome<Throwable, String> result = it.either;
        if (result instanceof Outcome.Failure) {
            this.errorPresenter.showError((Throwable) ((Outcome.Failure) result).error);
        }
        return UnitValue.INSTANCE;
    }
}
