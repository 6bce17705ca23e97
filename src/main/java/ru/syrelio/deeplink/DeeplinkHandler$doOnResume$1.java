/*
 * One-shot lifecycle observer that runs its stored action on the target fragment at the first
 * ON_RESUME. It then removes itself from the lifecycle that delivered the event, so the action
 * fires at most once per registration.
 */
package ru.syrelio.deeplink;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.EventObserver;
import unnamed.Function1;
import unnamed.MainFragment;

public final class DeeplinkHandler$doOnResume$1 implements EventObserver {
    public final MainFragment $target;
    public final Function1 $action;

    @Override
    public void onStateChanged(LifecycleOwner componentProvider, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            this.$action.invoke(this.$target);
            componentProvider.getLifecycle().removeObserver(this);
        }
    }

    public DeeplinkHandler$doOnResume$1(MainFragment mainFragment, Function1 function1) {
        this.$target = mainFragment;
        this.$action = function1;
    }
}
