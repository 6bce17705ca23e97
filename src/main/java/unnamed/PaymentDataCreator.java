/*
 * Rebuilds PaymentData from one safe-parcel object. It reads the object header to get the end
 * position, then loops over field headers, switching on each field id to fill one local. Once the
 * end is reached it builds PaymentData from those locals. A field that never appears stays null,
 * and a repeated id keeps the last value read.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;

/** Reads PaymentData in the field order PaymentData.writeToParcel writes (1-8). */
public final class PaymentDataCreator implements Parcelable.Creator<PaymentData> {
    @Override
    public PaymentData createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String transactionId = null;
        AddressInfo cardInfo = null;
        UserAddress billingAddress = null;
        PaymentToken paymentMethodToken = null;
        String email = null;
        Bundle tokenExtras = null;
        String merchantId = null;
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // getFieldId takes the id from the header's low 16 bits. Each case must consume
            // exactly its own field, or the next header read lands in the middle of data.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: transactionId = SafeParcelReader.createString(parcel, header); break;
                case 2: cardInfo = SafeParcelReader.createParcelable(parcel, header, AddressInfo.CREATOR); break;
                case 3: billingAddress = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR); break;
                case 4: paymentMethodToken = SafeParcelReader.createParcelable(parcel, header, PaymentToken.CREATOR); break;
                case 5: email = SafeParcelReader.createString(parcel, header); break;
                case 6: tokenExtras = SafeParcelReader.createBundle(parcel, header); break;
                case 7: merchantId = SafeParcelReader.createString(parcel, header); break;
                case 8: extras = SafeParcelReader.createBundle(parcel, header); break;
                // An unknown id is skipped by its size, so a parcel carrying fields beyond 1-8
                // still parses.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the parcel stands exactly at the end that the object header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PaymentData(transactionId, cardInfo, billingAddress, paymentMethodToken, email, tokenExtras, merchantId, extras);
    }

    @Override
    public PaymentData[] newArray(int size) {
        return new PaymentData[size];
    }
}
