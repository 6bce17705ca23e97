/*
 * Base for remote API calls whose outcome goes to a TaskCompletionSource. Subclasses implement
 * doExecute; execute runs it and turns any failure into an exception on the completion source,
 * while completeWithStatus and fail do the same for failures reported from outside. Every path
 * uses trySetException, so only the first outcome sets the task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall<T> extends Matcher2 {

    public final TaskCompletionSource<T> completionSource;

    public TaskApiCall(int featureId, TaskCompletionSource<T> completionSource) {
        super(featureId);
        this.completionSource = completionSource;
    }

    @Override
    public final void completeWithStatus(Status status) {
        this.completionSource.trySetException(new StatusException3(status));
    }

    public abstract void doExecute(ApiCallHandler<?> c) throws RemoteException;

    @Override
    public final void execute(ApiCallHandler<?> c) throws DeadObjectException {
        try {
            this.doExecute(c);
        } catch (DeadObjectException error) {
            Status status = RemoteCallRunner.toStatus(error);
            this.completionSource.trySetException(new StatusException3(status));
            throw error;
        } catch (RemoteException error) {
            Status status = RemoteCallRunner.toStatus(error);
            this.completionSource.trySetException(new StatusException3(status));
        } catch (RuntimeException error) {
            // Runtime failures from doExecute fail the task with the exception itself rather than
            // a status.
            this.completionSource.trySetException(error);
        }
    }

    @Override
    public final void fail(Exception error) {
        this.completionSource.trySetException(error);
    }
}
