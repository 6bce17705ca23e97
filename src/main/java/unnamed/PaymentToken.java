/*
 * Reads and writes the token in SafeParcel form: createFromParcel walks the field headers up to
 * the object's end, keeping fields 2 and 3 and skipping any other, and writeToParcel puts the same
 * two fields inside an object header whose size is filled in at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The payment method token that PaymentData carries in its field 4: how the card was tokenized
 * (field 2) and the token itself (field 3).
 */
public final class PaymentToken extends AbstractOptions {
    public static final Parcelable.Creator<PaymentToken> CREATOR = new Parcelable.Creator<PaymentToken>() {
        @Override
        public PaymentToken createFromParcel(Parcel parcel) {
            // The returned end is the parcel position where this object's fields stop, so the loop
            // below reads only this object.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            PaymentToken token = new PaymentToken();
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: token.tokenizationType = SafeParcelReader.readInt(parcel, header); break;
                    case 3: token.token = SafeParcelReader.createString(parcel, header); break;
                    // Skipping by the header's size keeps a parcel with extra fields readable.
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws when the reads did not stop exactly at the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return token;
        }

        @Override
        public PaymentToken[] newArray(int size) {
            return new PaymentToken[size];
        }
    };

    public int tokenizationType;
    public String token;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelReader.beginObjectHeader(out, 20293);
        // Field 2: an int of 4 bytes.
        out.writeInt((4 << 16) | 2);
        // The header written just before this is (4 << 16) | 2 = 262146, which readHeader and
        // getFieldId read back as field 2 of 4 bytes.
        out.writeInt(this.tokenizationType);
        ParcelReader.writeString(out, 3, this.token, false);
        ParcelReader.finishObjectHeader(out, start);
    }
}
