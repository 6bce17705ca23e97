package unnamed;

/**
 * Other name of ListenerDisposable whose last step is named onDispose (LongClickEmitter).
 */
public abstract class UiBinding extends ListenerDisposable {
    public abstract void onDispose();

    @Override
    public void onDisposed() {
        onDispose();
    }
}
