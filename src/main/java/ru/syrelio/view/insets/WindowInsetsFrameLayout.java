/*
 * Frame layout that publishes the insets it receives to the WindowInsets listeners and passes an
 * all-zero Rect to its superclass, so its own inset handling sees zero insets.
 */
package ru.syrelio.view.insets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.Equality;
import unnamed.InsetsListener2;

public final class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        if (insets != null) {
            final WindowInsets thisInstance = WindowInsets.instance;
            // Listeners hear only about values that differ from the stored insets; a null Rect
            // returns false without notifying anyone.
            if (!Equality.isEqual(WindowInsets.lastInsets, insets)) {
                WindowInsets.lastInsets = insets;
                for (InsetsListener2 listener : WindowInsets.listeners) {
                    listener.onInsetsChanged(insets);
                }
            }
            return super.fitSystemWindows(new Rect());
        }
        return false;
    }
}
