package unnamed;

/**
 * A parent screen's component as its child screens find it in the fragment hierarchy: it hands
 * them its navigation queue (getState). The other names below are the ones the child screens use;
 * they all lead to getState.
 */
public interface Stateful {
    EventChannel getState();

    /** The sign-in phone screen's name for it. */
    default EventChannel getPhoneRepository() {
        return getState();
    }

    default EventChannel state() {
        return getState();
    }

    default EventChannel getNavigator() {
        return getState();
    }

    default EventChannel router() {
        return getState();
    }

    default EventChannel taskQueue() {
        return getState();
    }

    default EventChannel getTaskQueue() {
        return getState();
    }

    default EventChannel scheduler() {
        return getState();
    }

    default EventChannel getScheduler() {
        return getState();
    }

    default EventChannel store() {
        return getState();
    }

    default EventChannel getEventQueue() {
        return getState();
    }

    default EventChannel getProfileSource() {
        return getState();
    }

    /** The screen router, as the settings screen names it (the state channel is the Router). */
    default Router stateStorage() {
        return (Router) getState();
    }
}
