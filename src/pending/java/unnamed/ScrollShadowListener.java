package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the top and bottom shadow views for scroll callbacks.
 */
public class ScrollShadowListener implements NestedScrollView.b {

    public final View topShadow;
    public final View bottomShadow;

    public ScrollShadowListener(AlertController alert, View top, View bot) {
        this.topShadow = top;
        this.bottomShadow = bot;
    }
}
