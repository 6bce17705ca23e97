/*
 * Handles an adding-funds response by showing its balance in the chat view, together with the
 * project taken from the view model's current state, and returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class DeliveryEventHandler extends Lambda implements Function1<CardBindViewModel.Action.AddingFundsResponse, Unit> {
    public final ChatView view;
    public final CardBindViewModel viewModel;

    public DeliveryEventHandler(CardBindViewModel viewModel, ChatView view) {
        super(1);
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public Object invoke(Object p1) {
        CardBindViewModel.Action.AddingFundsResponse response = (CardBindViewModel.Action.AddingFundsResponse) p1;
        // The project is read from the state at the moment each response arrives, not when the
        // handler was created.
        Project project = this.viewModel.getState().project;
        this.view.showItem(response.balance, project);
        return Unit.INSTANCE;
    }
}
