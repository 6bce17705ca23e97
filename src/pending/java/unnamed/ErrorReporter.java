package unnamed;
import kotlin.Unit;

public final class ErrorReporter extends LambdaBase implements Function1<EmailViewModel.EmailAction.EmailDeleteResponse, Unit> {
    public final ErrorView view;

    public ErrorReporter(ErrorView errorView) {
        super(1);
        this.view = errorView;
    }

    @Override
    public Object invoke(Object obj) {
        Either<Throwable, Unit> either = ((EmailViewModel.EmailAction.EmailDeleteResponse) obj).either;
        // Only failures reach the view; any other either value, such as success, is ignored.
        if (either instanceof Either.Left) {
            this.view.showError((Throwable) ((Either.Left) either).value);
        }
        return Unit.INSTANCE;
    }
}
