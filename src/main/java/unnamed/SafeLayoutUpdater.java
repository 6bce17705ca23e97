/*
 * Sets a view's bounds through View.setLeftTopRightBottom. The first NoSuchMethodError clears a
 * static flag shared by every instance, and after that every call does nothing.
 */
package unnamed;

import android.view.View;

public class SafeLayoutUpdater extends LayoutUpdater {
    public static boolean nativeLayoutAvailable = true;

    @Override
    public void applyBounds(View view, int left, int top, int right, int bottom) {
        if (nativeLayoutAvailable) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                nativeLayoutAvailable = false;
            }
        }
    }
}
