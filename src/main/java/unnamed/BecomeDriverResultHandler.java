package unnamed;

import com.vtaxi.app.R;

/**
 * The end of a "become a driver" request, on the bound view: a failure is shown as a message
 * (no connection, or something went wrong); a success needs nothing here, the changed mode of the
 * profile takes the app to the driver's screens. The store's first name for it, ActionHandler, is
 * OrdersPresenter's.
 */
public final class BecomeDriverResultHandler extends Lambda implements Function1<Outcome<Throwable, kotlin.Unit>, kotlin.Unit> {
    public final OrderFlowStore store;
    public final ScreenView view;

    public BecomeDriverResultHandler(OrderFlowStore store, ScreenView view) {
        super(1);
        this.store = store;
        this.view = view;
    }

    @Override
    public Object invoke(Object result) {
        if (result instanceof Outcome.Failure) {
            Throwable error = (Throwable) ((Outcome.Failure) result).error;
            int message = error instanceof java.io.IOException ? R.string.network_unavailable : R.string.something_went_wrong;
            ((MapScreen) this.view).showMessage(new UiText.ResourceText(message));
        }
        return kotlin.Unit.INSTANCE;
    }
}
