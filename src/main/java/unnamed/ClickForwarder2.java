/*
 * Emits UnitValue.INSTANCE to the owner's outer clicks stream each time the view is clicked.
 */
package unnamed;

import android.view.View;

public final class ClickForwarder2 implements View.OnClickListener {
    public final ItemHolder owner;

    public ClickForwarder2(ItemHolder vein) {
        owner = vein;
    }

    @Override
    public final void onClick(View view) {
        this.owner.outer.clicks.onNext(UnitValue.INSTANCE);
    }
}
