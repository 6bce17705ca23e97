/*
 * Applies a PageTransformer to each child currently laid out by the pager's LinearLayoutManager
 * while pages scroll. Each child's offset is its adapter position minus the current page position,
 * less the scroll fraction. The scroll-state and page-selected callbacks do nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class PageScrollTransformer extends ViewPager2.OnPageChangeCallback {
    public PageScrollTransformer(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No transformation happens until the public transformer field is assigned.
        if (transformer == null) {
            return;
        }
        // Negated so offsets shrink as the scroll advances toward the next page.
        float currentOffset = -positionOffset;

        // Only attached children are visited, and each one is placed by its adapter position, not
        // its child index.
        for (int index = 0; index < this.layoutManager.getChildCount(); ++index) {
            View view = layoutManager.getChildAt(index);
            // A null child means the layout manager's count and contents disagree, and this is
            // reported as an IllegalStateException.
            if (view == null) {
                throw new IllegalStateException(
                        String.format(
                                Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", Integer
                                        .valueOf(index), Integer.valueOf(layoutManager.getChildCount())
                        )
                );
            }

            int viewPosition = this.layoutManager.getPosition(view);
            // Example: position 2, positionOffset 0.25, a view at adapter position 3 gets 0.75; one at 2
            // gets -0.25.
            float viewOffset = (float) (viewPosition - position) + currentOffset;
            transformer.transformPage(view, viewOffset);
        }
    }

    @Override
    public void onPageSelected(int state) {
    }

    public ViewPager2.PageTransformer transformer;
    public final LinearLayoutManager layoutManager;
}
