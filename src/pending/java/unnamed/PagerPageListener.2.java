package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class PagerPageListener extends ViewPager2.e {

    public final ViewPager2 pager;

    public PagerPageListener(final ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void z(final int position) {
        // Runs on every call; position is not used, so every page is treated the same.
        pager.clearFocus();

        // Clearing did not take the focus away; move it to the inner view instead.
        if (pager.hasFocus()) {
            pager.a_11.requestFocus(View.FOCUS_FORWARD);
        }
    }
}
