/*
 * Keeps the latest window insets and a static list of listeners. subscribe adds a listener and
 * ties its removal to the owner's lifecycle. It also replays the stored insets at once unless none
 * have been recorded yet. WindowInsetsFrameLayout writes lastInsets and notifies the list.
 */
package ru.syrelio.view.insets;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.Equality;
import unnamed.InsetsListener2;

public final class WindowInsets {
    public final static WindowInsets instance = new WindowInsets();
    public final static Rect EMPTY_RECT = new Rect();
    /**
     * Starts as EMPTY_RECT, which subscribe treats as meaning that no insets have arrived yet.
     */
    public static Rect lastInsets = EMPTY_RECT;
    public final static List<InsetsListener2> listeners = new ArrayList<>();

    /** The same subscription, under the static name the screens call. */
    public static void observe(LifecycleOwner owner, InsetsListener2 insetsListener) {
        instance.subscribe(owner, insetsListener);
    }

    public final void subscribe(LifecycleOwner componentActivity, InsetsListener2 insetsListener) {
        Lifecycle lifecycle = componentActivity.getLifecycle();
        listeners.add(insetsListener);
        lifecycle.addObserver(new Unsubscriber(insetsListener));
        // A listener added after the first insets arrive gets the current value immediately
        // instead of waiting for the next change.
        if (!Equality.isEqual(lastInsets, EMPTY_RECT)) {
            insetsListener.onInsetsChanged(lastInsets);
        }
    }


    public final static class Unsubscriber implements LifecycleEventObserver {
        public final InsetsListener2 listener;

        public Unsubscriber(InsetsListener2 listener) {
            this.listener = listener;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Other lifecycle events are ignored; on destroy the listener leaves the list and this
            // observer detaches, so it is not called again.
            if (event == Lifecycle.Event.ON_DESTROY) {
                final WindowInsets thisInstance = WindowInsets.instance;
                WindowInsets.listeners.remove(this.listener);
                source.getLifecycle().removeObserver(this);
            }
        }
    }
}
