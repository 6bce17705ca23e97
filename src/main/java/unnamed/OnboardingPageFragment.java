/*
 * Fragment for one onboarding page that uses the onboarding layout and fills its title and message
 * views with strings chosen by the POSITION argument. The two id arrays are parallel, so position
 * n shows title n and message n, and POSITION must lie in 0 to 5. Views are looked up through a
 * per-fragment cache that is cleared when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vtaxi.app.R;

import java.util.HashMap;

public final class OnboardingPageFragment extends BaseFragment {

    /**
     * Maps view id to the View found under rootView; it is created lazily on the first lookup.
     */
    public HashMap viewCache;

    public final int[] titleIds;
    public final int[] messageIds;

    public OnboardingPageFragment() {
        this.layoutId = R.layout.view_onboarding;
        this.titleIds = new int[]{
                R.string.onboarding_title_one,
                R.string.onboarding_title_two,
                R.string.onboarding_title_three,
                R.string.onboarding_title_four,
                R.string.onboarding_title_five,
                R.string.onboarding_title_six};
        this.messageIds = new int[]{
                R.string.onboarding_message_one,
                R.string.onboarding_message_two,
                R.string.onboarding_message_three,
                R.string.onboarding_message_four,
                R.string.onboarding_message_five,
                R.string.onboarding_message_six
        };
    }

    /**
     * requireArguments throws when the fragment has no arguments, and getInt returns 0 for a
     * missing POSITION, which shows the first page; a POSITION of 6 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onViewCreated(View view, Bundle state2) {
        ((TextView) this.findViewCached(R.id.titleText)).setText(this.requireContext().getString(this.titleIds[this.requireArguments().getInt("POSITION")]));
        ((TextView) this.findViewCached(R.id.messageText)).setText(this.requireContext().getString(this.messageIds[this.requireArguments().getInt("POSITION")]));
    }

    /**
     * Returns the cached view for an id, or finds it under rootView and caches it; returns null
     * without searching when rootView is null.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = this.rootView;
            if (rootView == null) {
                return null;
            } else {
                view = rootView.findViewById(i);
                // A null result is stored too, but a later get still returns null, so the next
                // call searches again.
                this.viewCache.put(i, view);
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops a View from the destroyed hierarchy being returned once the view is
        // created again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
