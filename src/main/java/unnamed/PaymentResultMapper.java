/*
 * Turns an activity result into a completion source for payment data. Result code -1 with an
 * intent whose payment extra holds bytes yields a success carrying the unmarshalled PaymentData.
 * Result code 1 with a status extra yields an error wrapping that Status. Every other combination
 * keeps the default.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

/**
 * Maps a (result code, intent) pair to a payment result. Anything unmatched keeps
 * CompletionObserver.INSTANCE (which completes with no result).
 */
public final class PaymentResultMapper extends Lambda implements Function1<Pair<? extends Integer, ? extends Intent>, CompletionSource<? extends PaymentData>> {
    public static final PaymentResultMapper instance = new PaymentResultMapper();

    @Override
    public Object invoke(Object o) {
        Pair3 it = (Pair3) o;
        CompletionSource result = CompletionObserver.INSTANCE;
        int code = ((Number) it.first).intValue();

        Intent intent = (Intent) it.second;

        // -1 is Android's RESULT_OK. A null intent, missing bytes or a null parsed object each
        // keep the default.
        if (code == -1) {
            if (intent != null) {
                Parcelable.Creator<PaymentData> creator = PaymentData.CREATOR;
                byte[] bytes = intent.getByteArrayExtra("com.google.android.gms.wallet.PaymentData");
                PaymentData data;
                if (bytes == null) {
                    data = null;
                } else {
                    // Deserialize the parcelable from its marshalled bytes
                    Objects.requireNonNull(creator, "null reference");
                    Parcel parcel = Parcel.obtain();
                    // After unmarshall the read position sits at the end, so it is reset to 0
                    // before createFromParcel reads the fields; the parcel then goes back to the
                    // pool.
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0);
                    data = creator.createFromParcel(parcel);
                    parcel.recycle();
                }
                if (data != null) {
                    result = new SuccessDispatcher(data);
                }
            }
        } else {
            if (code == 1) {
                if (intent != null) {
                    int resultError = ResolveHelper.RESULT_ERROR;
                    Status status = intent.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status");
                    if (status != null) {
                        // The Status from the extra becomes the error that the dispatcher
                        // delivers.
                        StatusException3 error = new StatusException3(status);
                        result = new ErrorDispatcher(error);
                    }
                }
            }
        }

        return result;
    }

    public PaymentResultMapper() {
        super(1);
    }
}
