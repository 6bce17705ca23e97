package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.ViewPager2Access;

public class PagerFocusClearer extends ViewPager2.OnPageChangeCallback {

    public final ViewPager2 pager;

    public PagerFocusClearer(final ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(final int position) {
        // Runs on every call; position is not used, so every page is treated the same.
        pager.clearFocus();

        // Clearing did not take the focus away; move it to the inner view instead.
        if (pager.hasFocus()) {
            ViewPager2Access.recyclerView(pager).requestFocus(View.FOCUS_FORWARD);
        }
    }
}
