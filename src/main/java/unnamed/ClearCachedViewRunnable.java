/*
 * Clears the cached view on the owner's session and then calls invalidate on that session, which
 * is looked up when run.
 */
package unnamed;

public final class ClearCachedViewRunnable implements Runnable {
    public final ServiceOwner owner;

    @Override
    public final void run() {
        Session2 session = owner.session;
        session.cachedView = null;
        session.invalidate();
    }

    public ClearCachedViewRunnable(ServiceOwner owner) {
        this.owner = owner;
    }

}
