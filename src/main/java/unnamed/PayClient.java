package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import standin.wallet.StandInGooglePay;

/**
 * The Google Pay client of an activity: runs wallet calls with its options and hands back each
 * call's result as a Play services Task (failed if the call throws).
 */
public final class PayClient {
    public final Activity activity;
    public final WalletApi.Options options;

    public PayClient(Activity activity, WalletApi.Options options) {
        this.activity = activity;
        this.options = options;
    }

    /** method: 0 for a read call, 1 for a write call; both run the same way here. */
    public Task<Boolean> execute(int method, ReadyToPayCall call) {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        try {
            call.execute(options, result);
        } catch (RuntimeException e) {
            result.trySetException(e);
        }
        return result.getTask();
    }

    /** The loadPaymentData call: its task gives the payment sheet's answer. */
    public Task<StandInGooglePay.Outcome> execute(int method, LoadPaymentDataCall call) {
        TaskCompletionSource<StandInGooglePay.Outcome> result = new TaskCompletionSource<>();
        try {
            call.execute(options, result);
        } catch (RuntimeException e) {
            result.trySetException(e);
        }
        return result.getTask();
    }
}
