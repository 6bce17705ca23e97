package unnamed;

/** Told of each lifecycle event of a component (FragmentServiceMapDelegate, the Google Pay delegate). */
public interface ComponentStateObserver {
    void onStateChanged(ComponentProvider source, Component.Event event);
}
