/*
 * Holder that keeps one map camera-idle listener, fixed at construction.
 */
package unnamed;

public final class SourceHolder extends BaseHolder {
    public final MapWrapper.OnCameraIdleListener listener;

    public SourceHolder(MapWrapper.OnCameraIdleListener listener) {
        this.listener = listener;
    }
}
