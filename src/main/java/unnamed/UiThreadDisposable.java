package unnamed;

/**
 * A view listener's handle (NavigationClickListener's base): ListenerDisposable, whose first
 * dispose() takes the listener off its view through clearNavigationListener, on the main thread.
 */
public abstract class UiThreadDisposable extends ListenerDisposable {

    public abstract void clearNavigationListener();

    @Override
    public void onDisposed() {
        clearNavigationListener();
    }
}
