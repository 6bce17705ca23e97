package unnamed;

import android.os.RemoteException;

/** Resumes the map view's delegate (queued until it exists; dropped by a pause before). */
public final class ResumeCallback implements Reporter {
    public final MapLifecycleHelper helper;

    public ResumeCallback(MapLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void report(Callback2 callback) {
        try {
            ((MapHostView.MapLifecycleDelegate) helper.content).fragmentDelegate.onResume();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public int getPriority() {
        return 5;
    }
}
