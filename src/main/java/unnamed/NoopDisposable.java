package unnamed;

/** A handle with nothing behind it, given to a subscriber that gets only an error; already disposed. */
public final class NoopDisposable implements Disposable {
    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
