package unnamed;

import android.view.View;

/**
 * A tap on a row that adds a favourite address (FavoriteAddressRowBinder): by the row's type, the
 * screen's home, work or other-address add event.
 */
public final class FavoriteAddressClickListener implements View.OnClickListener {
    public final FavoriteAddressRowBinder binder;

    public FavoriteAddressClickListener(FavoriteAddressRowBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        FavoriteAddressesFragment screen = binder.getRowModel();
        switch ((FavoriteAddress.AddressType) binder.getHolder().getItem()) {
            case HOME:
                screen.toolbarSubject.accept(UnitValue.INSTANCE);
                break;
            case WORK:
                screen.refreshSubject.accept(UnitValue.INSTANCE);
                break;
            case OTHER:
                screen.actionSubject.accept(UnitValue.INSTANCE);
                break;
        }
    }
}
