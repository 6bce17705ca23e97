/*
 * A dialog button listener for SplashFragment: variant 0 sends a retry event through retryEvents,
 * variant 1 finishes the host activity, and any other variant throws.
 */
package unnamed;

import android.content.DialogInterface;

public final class ClickHandler3 implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;

    public ClickHandler3(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int variant = this.variant;
        if (variant == 0) {
            ((SplashFragment) this.target).retryEvents.accept(UnitValue.INSTANCE);
        } else if (variant == 1) {
            ((SplashFragment) this.target).requireActivity().finish();
        } else {
            throw null;
        }
    }
}
