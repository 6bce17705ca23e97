package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/*
 * Stand-in for Play Core's connection to Play's in-app review service: once bound it holds the
 * service's interface (a binder in this process), and a request that has its answer releases it
 * (unbinds).
 */
public final class ReviewConnection implements ServiceConnection {
    public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";

    public final Context context;
    public Service service;

    public ReviewConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        service = local instanceof Service ? (Service) local : null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public void release() {
        if (service != null) {
            service = null;
            context.unbindService(this);
        }
    }

    /** Play's in-app review service: asks it for a review flow, answered through the callback. */
    public interface Service extends IInterface {
        void requestReview(String packageName, Bundle extras, ReviewServiceCallback callback) throws RemoteException;
    }
}
