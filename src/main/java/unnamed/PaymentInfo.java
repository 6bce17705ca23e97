/*
 * Parcelable payment method code and token, also named for JSON by the annotations. CREATOR
 * rebuilds it from the parcel that writeToParcel produces.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

final public class PaymentInfo implements Parcelable {
    public static final Parcelable.Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();
    @JsonName("paymentMethod")
    final private int paymentMethod;
    @JsonName("paymentToken")
    final private String paymentToken;

    public PaymentInfo(int paymentMethod, String paymentToken) {
        this.paymentMethod = paymentMethod;
        this.paymentToken = paymentToken;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /** The parcel that PaymentInfoCreator reads: field 1 the method, field 2 the token. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position must be passed to finishObjectHeader, which writes the object's total
        // length back into the header.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, paymentMethod);
        // False means a null token is skipped rather than written.
        SafeParcelWriter.writeString(parcel, 2, paymentToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
