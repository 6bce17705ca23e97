/*
 * Runnable that replays a dispatch of one request later. When run, it calls prepare on the owner
 * before passing the stored flags, time and wide flag to Owner.dispatch, with the fifth argument
 * always false.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final Owner owner;
    public final Request request;
    public final int flags;
    public final long millis;
    public final boolean wide;

    @Override
    public final void run() {
        owner.prepare(this.request);
        Owner.dispatch(owner, request, flags, millis, false, wide);
    }

    public DispatchRunnable(Owner owner, Request request, int flags, long millis, boolean wide) {
        this.owner = owner;
        this.request = request;
        this.flags = flags;
        this.millis = millis;
        this.wide = wide;
    }
}
