/*
 * Rebuilds a WalletAddressParcel by reading tagged fields up to the object's end. Each string is
 * kept by its field id, and the strings go to the constructor in id order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a WalletAddressParcel: strings in fields 2-10 and 12, the selected flag in 11. */
public final class WalletAddressParcelCreator implements Parcelable.Creator<WalletAddressParcel> {
    @Override
    public WalletAddressParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Sized 13 so a field id indexes it directly; fields missing from the parcel stay null.
        String[] s = new String[13];
        boolean selected = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // Checked before the range test because 11 lies inside 2 to 12 but holds a boolean,
            // not a string.
            if (id == 11) {
                selected = SafeParcelReader.readBoolean(parcel, header);
            } else if (id >= 2 && id <= 12) {
                s[id] = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WalletAddressParcel(s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], selected, s[12]);
    }

    @Override
    public WalletAddressParcel[] newArray(int size) {
        return new WalletAddressParcel[size];
    }
}
