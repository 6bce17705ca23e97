/*
 * Forwards a view click to the owner's onItemClick callback with the item its holder has at the
 * moment of the click, not when the listener was built.
 */
package unnamed;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ClickTarget clickTarget = this.target;
        clickTarget.owner.onItemClick.invoke(clickTarget.itemHolder.getItem());
    }

    public ClickForwarder(ClickTarget target) {
        this.target = target;
    }

    public final ClickTarget target;
}
