package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * Payload list is ignored; the holder's current item decides visibility and enabled state.
 */
public final class CardCounterUpdater extends Lambda implements Function1<List<? extends Object>, UnitValue> {
    public final ItemViewHolder holder;

    public CardCounterUpdater(ItemViewHolder itemViewHolder) {
        super(1);
        this.holder = itemViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 is VISIBLE and 8 is GONE; Empty (the add-card slot) shows one button, Card the other, and any other
        // element shows neither. Both follow the checked flag.
        List list = (List) obj;
        ((MaterialButton) holder.getView().findViewById(com.vtaxi.app.R.id.addCardCounter))
                .setVisibility(((Checked) holder.getItem()).element instanceof CardItem.Empty ? View.VISIBLE : View.GONE);
        ((MaterialButton) holder.getView().findViewById(com.vtaxi.app.R.id.cardCounter))
                .setVisibility(((Checked) holder.getItem()).element instanceof CardItem.Card ? View.VISIBLE : View.GONE);
        ((MaterialButton) holder.getView().findViewById(com.vtaxi.app.R.id.addCardCounter)).setEnabled(((Checked) holder.getItem()).checked);
        ((MaterialButton) holder.getView().findViewById(com.vtaxi.app.R.id.cardCounter)).setEnabled(((Checked) holder.getItem()).checked);
        return UnitValue.INSTANCE;
    }
}
