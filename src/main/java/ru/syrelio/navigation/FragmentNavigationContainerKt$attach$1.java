/*
 * Lifecycle observer that gives a PendingActionQueue the fragment as its connection while the
 * fragment is resumed, and sets the connection to null when it pauses.
 */
package ru.syrelio.navigation;

import unnamed.BaseFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.EventObserver;
import unnamed.PendingActionQueue;

public final class FragmentNavigationContainerKt$attach$1 implements EventObserver {
    public final BaseFragment $lifecycleOwner;
    public final PendingActionQueue $this_attach;

    @Override
    public void onStateChanged(LifecycleOwner componentProvider, Lifecycle.Event event) {
        // Ordinals follow Lifecycle.Event order, where 2 is ON_RESUME and 3 is ON_PAUSE; all other
        // events leave the connection unchanged.
        int ordinal = event.ordinal();
        if (ordinal != 2) {
            if (ordinal == 3) {
                this.$this_attach.setConnection(null);
            }
        } else {
            this.$this_attach.setConnection(this.$lifecycleOwner);
        }
    }

    public FragmentNavigationContainerKt$attach$1(PendingActionQueue fragmentManagerQueue, BaseFragment baseFragment) {
        this.$this_attach = fragmentManagerQueue;
        this.$lifecycleOwner = baseFragment;
    }
}
