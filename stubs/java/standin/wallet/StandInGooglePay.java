/*
 * Stand-in for the Google Pay service of Play services (play-services-wallet is not served):
 * it answers "not ready to pay" and returns no payment (the sheet is cancelled, unpaid), unless a
 * test's own call sets readiness or a payment. A payment comes back as Play services returns it:
 * RESULT_OK and an intent whose "com.google.android.gms.wallet.PaymentData" extra holds the
 * marshalled PaymentData parcel, with the payment data JSON in its field 7.
 */
package standin.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandInGooglePay {
    private static boolean readyToPay;
    private static String paymentDataJson;

    private StandInGooglePay() {
    }

    /** For tests: whether the device counts as ready to pay. */
    public static synchronized void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /** For tests: the payment data JSON the sheet returns; null means the user cancels. */
    public static synchronized void setPaymentData(String json) {
        paymentDataJson = json;
    }

    /** Back to not ready and unpaid. */
    public static synchronized void reset() {
        readyToPay = false;
        paymentDataJson = null;
    }

    /** The isReadyToPay call: the request must be JSON naming allowedPaymentMethods. */
    public static synchronized boolean isReadyToPay(String requestJson) {
        try {
            return readyToPay && new JSONObject(requestJson).has("allowedPaymentMethods");
        } catch (JSONException e) {
            return false;
        }
    }

    /** What the payment sheet hands back: a result code and the data intent (null when unpaid). */
    public static final class Outcome {
        public final int resultCode;
        public final Intent data;

        Outcome(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** The loadPaymentData call for a PaymentDataRequest JSON. */
    public static synchronized Outcome loadPaymentData(String requestJson) {
        if (paymentDataJson == null || !isReadyToPay(requestJson)) {
            return new Outcome(Activity.RESULT_CANCELED, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 7, paymentDataJson, false);
            SafeParcelWriter.finishObjectHeader(parcel, start);
            Intent data = new Intent();
            data.putExtra("com.google.android.gms.wallet.PaymentData", parcel.marshall());
            return new Outcome(Activity.RESULT_OK, data);
        } finally {
            parcel.recycle();
        }
    }
}
