/*
 * Click handler for a favorite-address row. It picks a subject in FavoriteAddressesFragment by the
 * ordinal of the row item's type and pushes a value into that subject.
 */
package unnamed;

import android.view.View;

public final class ModeSelectClickListener implements View.OnClickListener {

    public final ItemViewHolder holder;

    public ModeSelectClickListener(FavoriteAddressesFragment modeSelectView, ItemViewHolder holder) {
        this.owner = modeSelectView;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final UnitValue unit = UnitValue.INSTANCE;
        // The item is read at click time, so the choice follows whatever the holder is bound to
        // then; ordinals above 2 do nothing.
        switch (((FavoriteAddress) holder.getItem()).type.ordinal()) {
            case 0:
                owner.toolbarSubject.accept(unit);
                return;
            case 1:
                owner.refreshSubject.accept(unit);
                return;
            case 2:
                owner.positionSubject.accept(((FavoriteAddress) holder.getItem()).id);
                return;
            default:
                return;
        }
    }

    public final FavoriteAddressesFragment owner;
}
