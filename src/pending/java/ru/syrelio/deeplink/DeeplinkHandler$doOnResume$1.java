package ru.syrelio.deeplink;

import unnamed.Component;
import unnamed.ComponentProvider;
import unnamed.EventObserver;
import unnamed.Function1;
import unnamed.MainFragment;

/**
 * One-shot observer that runs the action on the first ON_RESUME and then unregisters itself, so
 * later resumes do not repeat it.
 */
public final class DeeplinkHandler$doOnResume$1 implements EventObserver {
    public final MainFragment $target;
    public final Function1 $action;

    @Override
    public void onStateChanged(ComponentProvider componentProvider, Component.Event event) {
        if (event == Component.Event.ON_RESUME) {
            this.$action.invoke(this.$target);
            // Removal comes after the action, so if the action throws, the observer stays
            // registered.
            componentProvider.component().removeObserver(this);
        }
    }

    public DeeplinkHandler$doOnResume$1(MainFragment mainFragment, Function1 function1) {
        this.$target = mainFragment;
        this.$action = function1;
    }
}
