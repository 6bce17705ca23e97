package unnamed;

import android.graphics.Rect;

/**
 * Told the top and bottom window insets separately (in pixels), each time the window's insets
 * change (initial is false: the insets come as one Rect, not as a first value).
 */
public interface WindowInsetsCallback extends InsetsListener2 {
    void onTopInsetChanged(int insets, boolean initial);

    void onBottomInsetChanged(int insets, boolean initial);

    @Override
    default void onInsetsChanged(Rect insets) {
        onTopInsetChanged(insets.top, false);
        onBottomInsetChanged(insets.bottom, false);
    }
}
