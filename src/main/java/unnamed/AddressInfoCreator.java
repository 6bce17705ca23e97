/*
 * Rebuilds an AddressInfo from a SafeParcelable-format parcel by reading tagged fields up to the
 * object's end; any field the parcel lacks stays null or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;

/** Reads AddressInfo in the field order AddressInfo.writeToParcel writes (1-5). */
public final class AddressInfoCreator implements Parcelable.Creator<AddressInfo> {
    @Override
    public AddressInfo createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String token = null;
        String phone = null;
        int requestCode = 0;
        UserAddress address = null;
        // Fields are matched by id, so their order does not matter, and an unknown id is skipped
        // rather than failing the read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: name = SafeParcelReader.createString(parcel, header); break;
                case 2: token = SafeParcelReader.createString(parcel, header); break;
                case 3: phone = SafeParcelReader.createString(parcel, header); break;
                case 4: requestCode = SafeParcelReader.readInt(parcel, header); break;
                case 5: address = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere but the object's exact end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AddressInfo(name, token, phone, requestCode, address);
    }

    @Override
    public AddressInfo[] newArray(int size) {
        // Sized for Parcelable arrays; every slot starts null.
        return new AddressInfo[size];
    }
}
