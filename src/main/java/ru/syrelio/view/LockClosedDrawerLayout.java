/*
 * Drawer layout that registers a DrawerLockListener on itself at construction and sets lock mode 1
 * each time it is attached to a window.
 */
package ru.syrelio.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.BaseDrawerLayout;
import unnamed.DrawerLockListener;

public final class LockClosedDrawerLayout extends BaseDrawerLayout {
    public LockClosedDrawerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        DrawerLockListener listener = new DrawerLockListener(this);
        // The listeners list is created lazily, so it may still be null at this point.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // locked closed
        setDrawerLockMode(1);
    }
}
