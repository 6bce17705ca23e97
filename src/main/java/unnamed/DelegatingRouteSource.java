/*
 * Adapts one ScreenLayout to both ScreenHost and Startable. start and isCancelled forward to it,
 * and getLayout hands back that same object.
 */
package unnamed;

public final class DelegatingRouteSource implements ScreenHost,Startable {
    public final ScreenLayout delegate;
    public final ScreenLayout layout;

    @Override public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override public void start() {
        delegate.start();
    }

    @Override public ScreenLayout getLayout() {
        return this.layout;
    }

    public DelegatingRouteSource(ScreenLayout getDelegate) {
        this.delegate = getDelegate;
        // Both fields hold one reference.
        this.layout = getDelegate;
    }
}
