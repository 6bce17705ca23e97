package unnamed;

public final class DelegatingHolder implements CurrentStoreProvider, Disposable {
    public final LanguageStore current;
    public final LanguageStore delegate;

    @Override
    public LanguageStore getCurrent() {

        return this.current;
    }

    public DelegatingHolder(LanguageStore delegate) {

        this.delegate = (LanguageStore) delegate;
        // current is fixed to the delegate at construction and never changes.
        this.current = this.delegate;
    }

    @Override
    public void start() {
        // start and isCancelled go straight to the delegate.
        this.delegate.start();
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }
}
