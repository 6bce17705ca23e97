package unnamed;

/**
 * Creates a MergeableItem from an AnimatedLoaderDrawable and a DrawLayer.
 */
public interface SessionFactory {
    MergeableItem createSession(AnimatedLoaderDrawable settings, DrawLayer disposables);
}
