package googlepay;

import unnamed.ComponentStateObserver;
import unnamed.ComponentProvider;
import unnamed.PaymentTokenProvider;
import unnamed.Component;

/**
 * Lifecycle observer that drops the delegate's payment client once its owner is destroyed.
 */
public final class ActivityGooglePayDelegate$attach$1 implements ComponentStateObserver {
    public final PaymentTokenProvider delegate;

    public ActivityGooglePayDelegate$attach$1(PaymentTokenProvider paymentTokenProvider) {
        this.delegate = paymentTokenProvider;
    }

    @Override
    public final void onStateChanged(ComponentProvider componentProvider, Component.Event event) {
        // Every event except ON_DESTROY is ignored. Clearing the field lets the client be released
        // with the owner.
        if (event == Component.Event.ON_DESTROY) {
            this.delegate.paymentClient = null;
        }
    }
}
