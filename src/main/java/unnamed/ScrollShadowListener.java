/*
 * Scroll listener that, on each scroll change, passes the scrolled view and both shadow views to
 * appcompat's scroll-indicator logic.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertControllerAccess;
import androidx.core.widget.NestedScrollView;

public class ScrollShadowListener implements NestedScrollView.OnScrollChangeListener {

    /**
     * Both shadow views are kept from construction; the alert argument is not stored.
     */
    public final View topShadow;
    public final View bottomShadow;

    // AlertController is package-private in appcompat, so the unused controller comes in as Object.
    public ScrollShadowListener(Object alert, View top, View bot) {
        this.topShadow = top;
        this.bottomShadow = bot;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AlertControllerAccess.manageScrollIndicators(v, topShadow, bottomShadow);
    }
}
