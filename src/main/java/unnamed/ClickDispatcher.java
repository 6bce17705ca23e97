/*
 * Click listener whose action code picks which event stream on a DriverOrderFragment target
 * receives Unit: 0 emits a retry event and 1 emits an order-details event. The target must be a
 * DriverOrderFragment, or the cast throws.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher
        implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickDispatcher(int _action, Object _owner) {
        action = _action;
        target = _owner;
    }

    @Override
    public final void onClick(View v) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int action = this.action;
        Object owner;
        switch (action) {
            case 0:
                owner = this.target;
                ((DriverOrderFragment) owner).getRetryEvents().emit(unit);
                break;
            case 1:
                owner = this.target;
                ((DriverOrderFragment) owner).getOrderDetailsEvents().emit(unit);
                break;
            // Any other action code throws a NullPointerException through throw null.
            default:
                throw null;
        }
    }
}
