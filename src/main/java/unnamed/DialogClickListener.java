/*
 * Handles the buttons of a SplashFragment dialog by kind: 0 emits a retry event and 1 closes the
 * host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws a NullPointerException here, so constructors
                // must pass one of those two values.
                throw null;
            }
            SplashFragment splashFragment = (SplashFragment) this.target;
            Activity requireActivity = splashFragment.requireActivity();
            requireActivity.finish();
            return;
        }
        ((SplashFragment) this.target).retryEvents.emit(UnitValue.INSTANCE);
    }

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
