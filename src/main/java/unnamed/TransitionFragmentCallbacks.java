/*
 * Applies app-wide fragment behaviour through FragmentManager lifecycle callbacks. It hides the
 * keyboard when a fragment pauses. Before a non-dialog fragment is created, it gives it Material
 * shared-axis and fade-through transitions. It also marks each fragment's root ViewGroup as a
 * transition group.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.appsflyer.R;
import com.google.android.material.transition.MaterialFadeThrough;
import com.google.android.material.transition.MaterialSharedAxis;

public final class TransitionFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentPaused(FragmentManager host, Fragment fragment) {
        super.onFragmentPaused(host, fragment);
        // Fragments that have no view at pause time are skipped.
        if (fragment.getView() != null)
            TaxiUtils.hideKeyboard(fragment.getView());
    }

    @Override
    public void onFragmentPreCreated(FragmentManager host, Fragment fragment, Bundle bundle) {
        // Dialog fragments keep their default transitions. Others enter moving forward and return
        // moving backward along axis 0, and exit with a fade-through.
        if (!(fragment instanceof BaseDialogFragment)) {
            MaterialSharedAxis t1 = new MaterialSharedAxis(0, true);
            fragment.setEnterTransition(t1);
            MaterialSharedAxis t2 = new MaterialSharedAxis(0, false);
            fragment.setReturnTransition(t2);
            MaterialFadeThrough t3 = new MaterialFadeThrough();
            fragment.setExitTransition(t3);
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager host, Fragment fragment, View view, Bundle bundle) {
        // Marking the root as a transition group makes the whole fragment animate as one unit.
        // Older API levels get the same flag through a view tag.
        if ((view instanceof ViewGroup)) {
            ViewGroup g = (ViewGroup) view;
            if (Build.VERSION.SDK_INT >= 21) {
                g.setTransitionGroup(true);
            } else {
                g.setTag(R.id.tag_transition_group, Boolean.TRUE);
            }
        }
    }
}
