package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public final class TaskResultCallback extends EmptyCallback2 {

    public final TaskCompletionHelper<da2> completer;

    public TaskResultCallback(TaskCompletionHelper<da2> completer) {
        this.completer = completer;
    }

    @Override
    public final void onStatusWithData(Status status, da2 result, Bundle bundle) {
        TaskCompletionHelper<da2> completer = this.completer;
        // Exactly one of the two completion calls runs per status; the failure branch first turns
        // the status into an exception.
        if (status.s()) {
            completer.completionSource.r(result);
        } else {
            Exception exception = ParcelReader.exceptionFromStatus(status);
            completer.completionSource.q(exception);
        }
    }

}
