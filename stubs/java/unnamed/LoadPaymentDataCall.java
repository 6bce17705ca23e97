/*
 * Stand-in for play-services-wallet's loadPaymentData call (not served): run by a PayClient, it
 * asks the Google Pay stand-in (standin.wallet.StandInGooglePay) for the payment sheet's answer to
 * the request, and completes the call's task with it (a result code and the data intent).
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import standin.wallet.StandInGooglePay;

public final class LoadPaymentDataCall {
    public final PaymentDataRequest request;

    public LoadPaymentDataCall(PaymentDataRequest request) {
        this.request = request;
    }

    public void execute(WalletApi.Options options, TaskCompletionSource<StandInGooglePay.Outcome> result) {
        result.setResult(StandInGooglePay.loadPaymentData(request.a_10));
    }
}
