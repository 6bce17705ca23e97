package unnamed;

import android.graphics.Rect;

/**
 * Told the window insets whenever they change. The code names the callback onInsetsChanged,
 * applyInsets or applyTopInset; an implementation overrides one and the others lead to it.
 */
public interface InsetsListener2 {
    default void onInsetsChanged(Rect insets) {
        applyInsets(insets);
    }

    default void applyInsets(Rect insets) {
        applyTopInset(insets);
    }

    default void applyTopInset(Rect insets) {
        onInsetsChanged(insets);
    }
}
