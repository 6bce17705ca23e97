/*
 * Lifecycle observer that connects a view to its StateHost presenter for the span of the owner's
 * lifecycle chosen by ProfileAction: CREATE_DESTROY, START_STOP or RESUME_PAUSE. The opening event
 * of the chosen pair calls bind, which stores the Startable returned by presenter.bindView. The
 * closing event calls unbind, which calls start() on that Startable and clears the field. Events
 * outside the chosen pair are ignored.
 */
package ru.syrelio.mvi.binder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.EventObserver;
import unnamed.ProfileAction;
import unnamed.Startable;
import unnamed.StateHost;
import unnamed.StateView;

public final class Binder<State, View extends StateView<State>> implements EventObserver {
    public final StateHost<State, View> presenter;
    public final ProfileAction profileAction;
    public Startable subscription;
    public final View view;

    @Override
    public void onStateChanged(LifecycleOwner componentProvider, Lifecycle.Event event) {
        Lifecycle.Event event2 = event;
        if (event2 == Lifecycle.Event.ON_CREATE && this.profileAction == ProfileAction.CREATE_DESTROY) {
            bind();
        } else if (event2 == Lifecycle.Event.ON_DESTROY && this.profileAction == ProfileAction.CREATE_DESTROY) {
            unbind();
        } else if (event2 == Lifecycle.Event.ON_START && this.profileAction == ProfileAction.START_STOP) {
            bind();
        } else if (event2 == Lifecycle.Event.ON_STOP && this.profileAction == ProfileAction.START_STOP) {
            unbind();
        } else if (event2 == Lifecycle.Event.ON_RESUME && this.profileAction == ProfileAction.RESUME_PAUSE) {
            bind();
        } else if (event2 == Lifecycle.Event.ON_PAUSE && this.profileAction == ProfileAction.RESUME_PAUSE) {
            unbind();
        }
    }

    public Binder(StateHost<State, ? super View> stateHost, View view, ProfileAction profileAction) {
        // The raw cast lets a host typed for any supertype of View be stored as StateHost<State,
        // View>; bindView then receives this exact view.
        this.presenter = (StateHost) stateHost;
        this.view = view;
        this.profileAction = profileAction;
    }

    public final void bind() {
        this.subscription = this.presenter.bindView(this.view);
    }

    public final void unbind() {
        Startable startable = this.subscription;
        if (startable != null) {
            startable.start();
        }
        // Clearing the field makes a second unbind, without a bind in between, do nothing.
        this.subscription = null;
    }
}
