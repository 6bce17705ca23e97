/*
 * Builds a menu popup for an anchor view on first use, keeps it until it is dismissed, and shows
 * it with optional position offsets. The kind of popup depends on the display's smaller real
 * dimension. Callback, gravity, overlap and anchor are copied into the popup when it is built, and
 * setCallback also pushes a new callback to a popup that already exists. On dismissal the popup is
 * dropped, so the next show builds a new one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.appsflyer.R;

import java.util.concurrent.atomic.AtomicInteger;

public class MenuPopupHelper {
    public View anchorView;
    public final boolean cascading;
    public final Context context;
    public int gravity = 8388611;
    public final int horizontalOffset;
    public final MenuBuilder menu;
    public boolean overlapAnchor;
    public MenuPresenter.Callback callback;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPopupBase popup;
    public final int verticalOffset;

    /**
     * The popup reports dismissal through this listener, which clears the cached popup and then
     * calls the caller's dismissListener.
     */
    public final PopupWindow.OnDismissListener dismissInternalListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            MenuPopupHelper.this.onDismissed();
        }
    };

    public MenuPopupHelper(Context context, MenuBuilder menuBuilder,
                           View anchorView, boolean cascading,
                           int horizontalOffset, int verticalOffset) {
        this.context = context;
        this.menu = menuBuilder;
        this.anchorView = anchorView;
        this.cascading = cascading;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    public MenuPopupBase getPopup() {
        // Built once and reused until onDismissed clears it.
        if (popup == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            Point displaySize = new Point();
            display.getRealSize(displaySize);

            int smallerDimension = Math.min(displaySize.x, displaySize.y);

            MenuPopupBase helper;
            // The smaller of the real display width and height is compared with a dimension
            // resource. At or above it, a CascadingMenuPopup is used; below it, a
            // StandardMenuPopup is used.
            if(smallerDimension >= context.getResources()
                    .getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                helper = new CascadingMenuPopup(context,
                        anchorView,
                        horizontalOffset,
                        verticalOffset,
                        cascading);
            } else {
                helper = new StandardMenuPopup(context,
                        menu,
                        anchorView,
                        horizontalOffset,
                        verticalOffset,
                        cascading);
            }

            // The menu is set on both kinds of popup here, since the cascading constructor doesn't
            // receive it.
            helper.setMenu(menu);
            helper.setOnDismissListener(dismissInternalListener);
            helper.setAnchorView(anchorView);
            helper.setCallback(callback);
            helper.setOverlapAnchor(overlapAnchor);
            helper.setGravity(gravity);
            popup = helper;
        }
        return popup;
    }

    public boolean isShowing() {
        // Without a built popup this is false, and no popup is created.
        return popup != null && popup.isShowing();
    }

    public void onDismissed() {
        // Cleared before the caller's listener runs, so that listener sees no popup.
        popup = null;

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    /**
     * Builds the popup if needed, and applies offsets only when useOffsets is set.
     * anchorOnUnderflow is passed to setTouchable.
     */
    public final void showAt(int x, int y, boolean useOffsets, boolean anchorOnUnderflow) {
        final MenuPopupBase popup = getPopup();
        popup.setTouchable(anchorOnUnderflow);

        if (useOffsets) {
            // Reads ViewCompat's id counter; the value itself is unused.
            AtomicInteger nextViewId = ViewCompat.nextGeneratedId;
            final int childGravity = Gravity.getAbsoluteGravity(gravity,
                        anchorView.getLayoutDirection());
            // When gravity resolves to right for the anchor's layout direction, x is shifted left
            // by the anchor's width.
            if ((childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            final float scale = context.getResources().getDisplayMetrics().density;
            // The epicenter is a square 48 dp wide centered on (x, y). At density 2, halfSize is
            // 48, so x=100 and y=200 give Rect(52, 152, 148, 248).
            final int halfSize = (int) (48 * scale / 2);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize,
                    x + halfSize, y + halfSize);
        }

        popup.show();
    }

    public boolean show() {
        // An already showing popup counts as success without being shown again.
        if (isShowing()) {
            return true;
        }

        // No popup can be placed without an anchor, so this returns false.
        if (anchorView == null) {
            return false;
        }

        // Shows at the anchor without offsets or epicenter bounds.
        showAt(0, 0, false, false);
        return true;
    }
}
