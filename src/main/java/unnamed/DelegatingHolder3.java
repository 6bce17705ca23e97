/*
 * Exposes one NewsFeature as a ScreenSource. primary and delegate hold the same object, so
 * resolveTarget returns the given feature, and isCancelled and start forward to it.
 */
package unnamed;

public final class DelegatingHolder3 implements ScreenSource, Disposable {

    public final NewsFeature primary;
    public final NewsFeature delegate;

    public DelegatingHolder3(NewsFeature primary) {
        this.primary = primary;
        this.delegate = primary;
    }

    @Override
    public NewsFeature resolveTarget() {
        return delegate;
    }

    @Override
    public boolean isCancelled() {
        return primary.isCancelled();
    }

    @Override
    public void start() {
        primary.start();
    }
}
