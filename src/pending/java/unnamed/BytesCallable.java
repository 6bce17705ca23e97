/*
 * Callable that opens the holder's session manager, initializes it with its component delegate,
 * prepares that delegate and then closes the delegate's inner delegate, in that order.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class BytesCallable implements Callable<byte[]> {

    public final SessionHolder owner;
    public final Session session;
    public final String key;

    public BytesCallable(SessionHolder owner, Session session, String key) {
        this.owner = owner;
        this.session = session;
        this.key = key;
    }

    @Override
    public final byte[] call() throws Exception {

        SessionHolder owner = this.owner;
        owner.sessionManager.open();

        SessionManager sessionManager = owner.sessionManager;
        SessionManager.initialize(sessionManager.componentDelegate);

        ComponentDelegate componentDelegate = sessionManager.componentDelegate;
        componentDelegate.prepare();

        // The inner delegate is closed only after prepare has returned.
        componentDelegate.delegate.close();

        throw null;
    }
}
