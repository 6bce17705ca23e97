/*
 * Adapts one LanguageViewModel to both ViewModelHandle and Startable: getViewModel returns it, and
 * isCancelled and start forward to it; upstream and source hold the same reference.
 */
package unnamed;

public final class DelegatingSubscription implements ViewModelHandle, Startable {
    public final LanguageViewModel upstream;

    public final LanguageViewModel source;

    public DelegatingSubscription(LanguageViewModel upstream) {
        this.upstream = upstream;
        this.source = upstream;
    }

    @Override
    public LanguageViewModel getViewModel() {
        return source;
    }

    @Override
    public boolean isCancelled() {
        return upstream.isCancelled();
    }

    @Override
    public void start() {
        upstream.start();
    }
}
