package unnamed;

import kotlin.Unit;

/**
 * A send click sends the cells of every page (SavePageHandler's request); an answer with the form
 * complete also shows its last page's title as a message.
 */
public final class SendPageHandler extends Lambda implements Function1<Unit, SubscribableSource<RegistrationViewModel2.RegistrationAction>> {
    public final RegistrationViewModel2 viewModel;

    public SendPageHandler(RegistrationViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public SubscribableSource<RegistrationViewModel2.RegistrationAction> invoke(Unit click) {
        return SavePageHandler.submit(viewModel, RegistrationViewModel2.stateOf(viewModel).settings, true);
    }
}
