package unnamed;

/**
 * What a MapLifecycleHelper holds once the maps module made its delegate (MapHostView's
 * MapLifecycleDelegate): the callbacks queued before (Reporter) are then told it.
 */
public interface Callback2 {
}
