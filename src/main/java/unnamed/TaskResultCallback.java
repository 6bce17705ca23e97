/*
 * Passes a payment-data result back to a pending task. A successful status sets the task's result,
 * and any other status becomes an exception that fails the task.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public final class TaskResultCallback extends EmptyCallback2 {

    public final TaskCompletionHelper<PaymentData> completer;

    public TaskResultCallback(TaskCompletionHelper<PaymentData> completer) {
        this.completer = completer;
    }

    @Override
    public final void onStatusWithData(Status status, PaymentData result, Bundle bundle) {
        TaskCompletionHelper<PaymentData> completer = this.completer;
        if (status.isSuccess()) {
            completer.completionSource.setResult(result);
        } else {
            // The failed status is turned into an exception by ParcelReader.exceptionFromStatus.
            // The bundle argument is not used on either path.
            Exception exception = ParcelReader.exceptionFromStatus(status);
            completer.completionSource.setException(exception);
        }
    }

}
