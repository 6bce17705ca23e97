package unnamed;
import kotlin.Unit;

public final class StateChangeHandler
        extends Lambda
        implements Function1<Resources2.Action.StatusChanged, Unit> {

    @Override
    public Object invoke(Object obj) {
        // Ordinal 1 hides progress, 2 shows loading and 3 shows progress, each only while the
        // matching owner state flag is false. Other ordinals do nothing.
        int status = ((Resources2.Action.StatusChanged) obj).status.ordinal();
        if (status != 1) {
            if (status != 2) {
                if (status == 3 && !Resources2.stateOf(owner).rateOverlayShowed) {
                    view.showProgress();
                }
            } else if (!Resources2.stateOf(owner).transportingOverlayShowed) {
                view.showLoading();
            }
        } else if (!Resources2.stateOf(owner).waitingOverlayShowed) {
            view.hideProgress();
        }
        return Unit.INSTANCE;
    }

    public final Resources2 owner;
    public final OrderView view;

    public StateChangeHandler(Resources2 owner, OrderView view) {
        super(1);
        this.owner = owner;
        this.view = view;
    }
}
