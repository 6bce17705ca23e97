package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import googlepay.ActivityGooglePayDelegate;
import standin.wallet.StandInGooglePay;

/**
 * Google Pay readiness as the launch screen asks it: the delegate attached to the activity gets a
 * payments client, whose isReadyToPay call answers what the Google Pay service says (not ready
 * unless the device is set up for it), and the client goes when the activity is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GooglePayReadinessTest {
    private static final String CARD_REQUEST = "{\"apiVersion\":2,\"apiVersionMinor\":0,"
            + "\"allowedPaymentMethods\":[{\"type\":\"CARD\",\"parameters\":{"
            + "\"allowedAuthMethods\":[\"PAN_ONLY\",\"CRYPTOGRAM_3DS\"],"
            + "\"allowedCardNetworks\":[\"MASTERCARD\",\"VISA\"]}}]}";

    @After
    public void resetService() {
        StandInGooglePay.reset();
    }

    @Test
    public void attachedDelegateAsksReadinessUntilTheActivityIsDestroyed() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        PaymentTokenProvider delegate = new PaymentTokenProvider();
        ActivityGooglePayDelegate.attach(delegate, activity);
        assertSame(activity, delegate.activity);

        assertFalse(isReadyToPay(delegate.paymentClient));
        StandInGooglePay.setReadyToPay(true);
        assertTrue(isReadyToPay(delegate.paymentClient));

        controller.destroy();
        assertNull(delegate.paymentClient);
    }

    private static boolean isReadyToPay(PayClient client) {
        ReadyToPayRequest request = new ReadyToPayRequest();
        request.json = CARD_REQUEST;
        Task<Boolean> task = client.execute(0, new ReadyToPayCall(request));
        shadowOf(Looper.getMainLooper()).idle();
        return task.isSuccessful() && task.getResult();
    }
}
