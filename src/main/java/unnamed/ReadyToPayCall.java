package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import standin.wallet.StandInGooglePay;

/**
 * The isReadyToPay call of a PayClient: asks the Google Pay service (here its stand-in,
 * standin.wallet.StandInGooglePay) whether the request's payment methods can be paid with, and
 * completes the call's task with the answer.
 */
public final class ReadyToPayCall {
    public final ReadyToPayRequest request;

    public ReadyToPayCall(ReadyToPayRequest request) {
        this.request = request;
    }

    public void execute(WalletApi.Options options, TaskCompletionSource<Boolean> result) {
        result.setResult(StandInGooglePay.isReadyToPay(request.json));
    }
}
