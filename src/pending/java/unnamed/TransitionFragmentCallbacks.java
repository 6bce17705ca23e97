package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.R;

public final class TransitionFragmentCallbacks extends FragmentHost.LifecycleCallbacks {
    @Override
    public void onFragmentPaused(FragmentHost host, BaseFragment fragment) {
        super.onFragmentPaused(host, fragment);
        // Hides the keyboard when a fragment pauses, only if the fragment's view exists.
        if (fragment.rootView != null)
            TaxiUtils.hideKeyboard(fragment.rootView);
    }

    @Override
    public void onFragmentPreCreated(FragmentHost host, BaseFragment fragment, Bundle bundle) {
        // Dialog fragments keep their own transitions. All others get axis transitions for forward
        // and back and a fade by default.
        if (!(fragment instanceof BaseDialogFragment)) {
            AxisTransition t1 = new AxisTransition(0, true);
            fragment.getTransitionInfo().forwardTransition = t1;
            AxisTransition t2 = new AxisTransition(0, false);
            fragment.getTransitionInfo().backwardTransition = t2;
            FadeTransition t3 = new FadeTransition();
            fragment.getTransitionInfo().defaultTransition = t3;
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentHost host, BaseFragment fragment, View view, Bundle bundle) {
        if ((view instanceof ViewGroup)) {
            ViewGroup g = (ViewGroup) view;
            // setTransitionGroup exists from API 21. Older versions mark the root with a tag
            // instead, so the view is treated as one transition group either way.
            if (Build.VERSION.SDK_INT >= 21) {
                g.setTransitionGroup(true);
            } else {
                g.setTag(R.id.tag_transition_group, Boolean.TRUE);
            }
        }
    }
}
