/*
 * Dialog click listener that pushes the unit value into the owner fragment's secondary action
 * subject, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final OrderDetailsFragment owner;

    @Override
    final public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.secondaryActionSubject.onResult(kotlin.Unit.INSTANCE);
    }

    public DialogOkListener(OrderDetailsFragment owner) {
        this.owner = owner;
    }

}
