/*
 * Function over a FragmentManager that closes whatever sits on top. A BaseDialogFragment there is
 * dismissed, a BaseFragment causes the back stack to pop, and anything else is logged as an error.
 * Every path returns UnitValue.INSTANCE, and the shared INSTANCE is created once in the static
 * block.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.CollectionsKt;

public final class Flush extends Lambda implements Function1<FragmentManager, UnitValue> {
    public static final Flush INSTANCE;

    public Flush() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        FragmentManager host = (FragmentManager) p1;
        // lastOrNull yields null for an empty fragment list. Null fails both instanceof checks, so
        // an empty manager falls through to the logging branch.
        Fragment top = CollectionsKt.lastOrNull(host.getFragments());
        if (top instanceof BaseDialogFragment) {
            BaseDialogFragment baseDialogFragment = (BaseDialogFragment) top;
            baseDialogFragment.dismiss();
        } else if (top instanceof BaseFragment) {
            host.popBackStack();
        } else {
            Analytics.logError("How?");
        }
        return UnitValue.INSTANCE;
    }

    static {
        INSTANCE = new Flush();
    }
}
