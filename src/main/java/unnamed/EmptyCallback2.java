/*
 * Wallet service callback whose three result methods ignore every argument, so integer, status and
 * payment-data results are all dropped.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public class EmptyCallback2 extends WalletServiceCallbacksStub {
    @Override
    public void onIntResult(int i, boolean z, Bundle data) {}

    @Override
    public void onStatusResult(Status status, boolean z, Bundle data) {}

    @Override
    public void onStatusWithData(Status status, PaymentData paymentData, Bundle data) {}
}
