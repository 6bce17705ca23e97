/*
 * Handles an email-delete response. When its outcome is a Failure, the contained throwable is
 * shown as an error on the view.
 */
package unnamed;

public final class ErrorReporter extends LambdaBase implements Function1<EmailViewModel.EmailAction.EmailDeleteResponse, UnitValue> {
    public final AddEmailView view;

    public ErrorReporter(AddEmailView errorView) {
        super(1);
        this.view = errorView;
    }

    @Override
    public Object invoke(Object obj) {
        Outcome<Throwable, UnitValue> either = ((EmailViewModel.EmailAction.EmailDeleteResponse) obj).either;
        // Only Failure triggers a UI call. Any other outcome just returns the unit value.
        if (either instanceof Outcome.Failure) {
            this.view.showError((Throwable) ((Outcome.Failure) either).error);
        }
        return UnitValue.INSTANCE;
    }
}
