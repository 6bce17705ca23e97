/*
 * Changes the drawer's lock mode as it opens and closes, and ignores slide and state-change
 * events.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import ru.syrelio.view.LockClosedDrawerLayout;

public final class DrawerLockListener implements DrawerLayout.DrawerListener {
    public final LockClosedDrawerLayout drawerLayout;

    public DrawerLockListener(LockClosedDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View view) {
        // Mode 3 is DrawerLayout's LOCK_MODE_UNDEFINED, which lifts the closed lock set in
        // onDrawerClosed while the drawer is open.
        this.drawerLayout.setDrawerLockMode(3);
    }

    @Override
    public void onDrawerClosed(View view) {
        // Mode 1 is DrawerLayout's LOCK_MODE_LOCKED_CLOSED, so a closed drawer can't be swiped
        // open until code opens it.
        this.drawerLayout.setDrawerLockMode(1);
    }
}
