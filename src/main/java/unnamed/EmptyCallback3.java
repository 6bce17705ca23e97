package unnamed;

/**
 * A Callback that adds no fields or methods of its own.
 */
public final class EmptyCallback3 implements Callback {
    @Override
    public void onComplete() {
        // Empty: completion is not acted on.
    }
}
