/*
 * Payment result holder that can write itself to a Parcel and attach those bytes to an Intent.
 * handleIntent serializes through writeToParcel into a pooled Parcel, marshals it to a byte array
 * and stores the array as an extra; writeToParcel wraps eight numbered fields in an object header.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class PaymentData extends AbstractOptions implements IntentHandler {
    public static final Parcelable.Creator<PaymentData> CREATOR = new PaymentDataCreator();
    public String transactionId;
    public AddressInfo cardInfo;
    public UserAddress billingAddress;
    public PaymentToken paymentMethodToken;
    public String email;
    public Bundle tokenExtras;
    public String merchantId;
    public Bundle extras;

    /**
     * Stores each argument as given, in the same order as the fields.
     */
    public PaymentData(String str, AddressInfo addressInfo, UserAddress userAddress, PaymentToken paymentToken, String str2, Bundle bundle, String str3, Bundle bundle2) {
        this.transactionId = str;
        this.cardInfo = addressInfo;
        this.billingAddress = userAddress;
        this.paymentMethodToken = paymentToken;
        this.email = str2;
        this.tokenExtras = bundle;
        this.merchantId = str3;
        this.extras = bundle2;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // The Parcel is recycled right after marshall, so the byte array is all that reaches the
        // intent.
        Parcel obtain = Parcel.obtain();
        writeToParcel(obtain, 0);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        intent.putExtra("com.google.android.gms.wallet.PaymentData", marshall);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must go to finishObjectHeader after the last field is written.
        int header = ParcelReader.beginObjectHeader(parcel, 20293);
        // Field numbers 1 to 8 fix each value's slot in the written layout.
        ParcelReader.writeString(parcel, 1, this.transactionId, false);
        ParcelReader.writeParcelable(parcel, 2, this.cardInfo, i, false);
        ParcelReader.writeParcelable(parcel, 3, this.billingAddress, i, false);
        ParcelReader.writeParcelable(parcel, 4, this.paymentMethodToken, i, false);
        ParcelReader.writeString(parcel, 5, this.email, false);
        ParcelReader.writeBundle(parcel, 6, this.tokenExtras, false);
        ParcelReader.writeString(parcel, 7, this.merchantId, false);
        ParcelReader.writeBundle(parcel, 8, this.extras, false);
        ParcelReader.finishObjectHeader(parcel, header);
    }

    /**
     * Leaves every field null.
     */
    public PaymentData() {
    }
}
