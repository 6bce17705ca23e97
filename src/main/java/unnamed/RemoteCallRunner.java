package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Abstract base for remote API calls that holds a status code, with hooks to execute, fail,
 * complete with a Status or notify a tracker.
 */
public abstract class RemoteCallRunner {
    public final int statusCode;

    public abstract void completeWithStatus(Status status);

    public abstract void execute(ApiCallHandler<?> handler) throws DeadObjectException;

    public abstract void fail(Exception exc);

    public abstract void notifyListener(CallTracker tracker, boolean z);

    public RemoteCallRunner(int i) {
        this.statusCode = i;
    }

    /**
     * Builds a Status with code 19 and the message "SimpleClassName: localized message", for
     * example "DeadObjectException: null" when the exception has no message.
     */
    public static Status toStatus(RemoteException remoteException) {
        StringBuilder sb = new StringBuilder(remoteException.getClass().getSimpleName());
        sb.append(": ");
        sb.append(remoteException.getLocalizedMessage());
        return new Status(19, sb.toString());
    }
}
