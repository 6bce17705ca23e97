package unnamed;

import kotlin.Unit;

/** Shows each message on the bound registration view. */
public final class MessageRenderer extends Lambda implements Function1<String, Unit> {
    public final RegistrationView view;

    public MessageRenderer(RegistrationView view) {
        super(1);
        this.view = view;
    }

    public Unit invoke(String message) {
        view.showMessage(message);
        return Unit.INSTANCE;
    }
}
