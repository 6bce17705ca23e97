/*
 * Forwards a click to the presenter's onPurchaseClicked with the card id of the model that the
 * binder's holder holds at click time.
 */
package unnamed;

import android.view.View;

public final class PurchaseCardClickListener implements View.OnClickListener {

    public final PurchaseCardBinder binder;

    public PurchaseCardClickListener(PurchaseCardBinder binder, PurchaseCards.PurchaseCardItem model) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        binder.owner.outer.presenter.onPurchaseClicked(
                ((PurchaseCards.PurchaseCardItem) binder.holder.getModel()).cardId
        );
    }
}
