package unnamed;

/**
 * A screen that holds the map (ClientMapScreen): its child screens draw on it through its map
 * delegate, the session (ChildFragmentServiceMapDelegate).
 */
public interface ServiceMapHost {

    /**
     * Returns the session.
     */
    ScreenViewModel getSession();

    /** A child screen's map is shown. */
    void onMapShown();
}
