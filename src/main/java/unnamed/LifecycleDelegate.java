package unnamed;

import java.util.Iterator;

/**
 * MapLifecycleHelper's listener for the delegate: keeps it as the helper's content, then runs the
 * callbacks that were queued while there was none, in order, and drops the kept state.
 */
public final class LifecycleDelegate<T extends Callback2> implements DelegateCreatedListener<T> {
    public final MapLifecycleHelper<T> helper;

    public LifecycleDelegate(MapLifecycleHelper<T> helper) {
        this.helper = helper;
    }

    @Override
    public void setDelegate(T delegate) {
        helper.content = delegate;
        if (helper.pendingCallbacks != null) {
            Iterator<Reporter> it = helper.pendingCallbacks.iterator();
            while (it.hasNext()) {
                Reporter callback = it.next();
                it.remove();
                callback.report(delegate);
            }
        }
        helper.savedState = null;
    }
}
