/*
 * Maps a Unit trigger to the current order type: variants 0 and 1 both read the order type from
 * the state of the target OrderViewModel, and any other variant throws.
 */
package unnamed;
import kotlin.Unit;

public final class TriggerAction extends Lambda implements Function1<Unit, OrderType> {
    public final int variant;
    public final Object target;

    public TriggerAction(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.variant;
        if (i == 0) {
            // The input is only cast to Unit; its value is not used.
            Unit unit = (Unit) o;
            return OrderViewModel.stateOf((OrderViewModel) this.target).getOrderType();
        }
        if (i == 1) {
            Unit unit = (Unit) o;
            return OrderViewModel.stateOf((OrderViewModel) this.target).getOrderType();
        }
        throw null;
    }
}
