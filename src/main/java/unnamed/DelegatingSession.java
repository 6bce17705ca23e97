/*
 * Presents one PaymentSettingsViewModel as both the presenter's session and the Startable target:
 * start and isCancelled forward to it, and getSession returns that same object.
 */
package unnamed;

public final class DelegatingSession implements PaymentSettingsPresenter, Startable {
    public final PaymentSettingsViewModel delegate;
    public final PaymentSettingsViewModel session;

    public DelegatingSession(PaymentSettingsViewModel session) {
        this.delegate = session;
        this.session = session;
    }

    @Override
    public final PaymentSettingsViewModel getSession() {
        return this.session;
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final void start() {
        this.delegate.start();
    }
}
