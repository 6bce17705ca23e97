/*
 * Takes an integer and asks the purchases view to confirm deleting a shift. It passes the fixed
 * "are you sure to delete shift" string resource along with that integer.
 */
package unnamed;
import kotlin.Unit;

public final class DeleteShiftConfirm extends Lambda implements Function1<Integer, Unit> {
    public DeleteShiftConfirm(MyPurchasesView view) {
        super(1);
        this.view = view;
    }

    public Object invoke(Object input) {
        int value = ((Number)input).intValue();
        this.view.confirmDelete(com.vtaxi.app.R.string.my_purchases_are_you_sure_to_delete_shift, value);
        return Unit.INSTANCE;
    }

    public final MyPurchasesView view;
}
