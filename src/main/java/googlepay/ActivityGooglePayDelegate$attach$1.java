/*
 * Lifecycle observer that sets the wrapped PaymentTokenProvider's paymentClient to null once the
 * observed owner reaches ON_DESTROY; it ignores every other event.
 */
package googlepay;

import unnamed.ComponentStateObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.PaymentTokenProvider;
import androidx.lifecycle.Lifecycle;

public final class ActivityGooglePayDelegate$attach$1 implements ComponentStateObserver {
    public final PaymentTokenProvider delegate;

    public ActivityGooglePayDelegate$attach$1(PaymentTokenProvider paymentTokenProvider) {
        this.delegate = paymentTokenProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner componentProvider, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.delegate.paymentClient = null;
        }
    }
}
