package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class DestroyedFragmentCleaner extends FragmentManager.FragmentLifecycleCallbacks {
    public static final DestroyedFragmentCleaner instance = new DestroyedFragmentCleaner();

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        // The presenter is always kept on a configuration change. It is released when the activity
        // is finishing, or when this fragment or any ancestor is being removed.
        if (fragment instanceof OrderActions) {
            Activity activity = fragment.getActivity();
            boolean keepPresenter = true;
            if (!activity.isChangingConfigurations()) {
                if (!activity.isFinishing()) {
                    // Checks the fragment itself and then each of its parents
                    boolean flagged = fragment.isRemoving();
                    Fragment parent = fragment.getParentFragment();
                    // The loop stops at the first removing fragment in the chain.
                    while (!flagged && parent != null) {
                        flagged = parent.isRemoving();
                        parent = parent.getParentFragment();
                    }
                    if (flagged) {
                        keepPresenter = false;
                    }
                } else {
                    keepPresenter = false;
                }
            }
            if (!keepPresenter) {
                ((OrderActions) fragment).getPresenterProvider().release();
            }
        }
    }
}
