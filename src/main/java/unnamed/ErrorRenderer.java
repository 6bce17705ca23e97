package unnamed;

import kotlin.Unit;

/** Shows each error on the bound registration view. */
public final class ErrorRenderer extends Lambda implements Function1<Throwable, Unit> {
    public final RegistrationView view;

    public ErrorRenderer(RegistrationView view) {
        super(1);
        this.view = view;
    }

    public Unit invoke(Throwable error) {
        view.showError(error);
        return Unit.INSTANCE;
    }
}
