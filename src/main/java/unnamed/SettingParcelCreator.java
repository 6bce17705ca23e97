/*
 * Rebuilds a SettingParcel by walking the parcel's safe-parcel fields up to the object's end and
 * then constructing it from what was read; newArray serves Parcelable's array creation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a SettingParcel: account name (2), account type (3) and mode (4). */
public final class SettingParcelCreator implements Parcelable.Creator<SettingParcel> {
    @Override
    public SettingParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountName = null;
        String accountType = null;
        int mode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may come in any order; an unknown id is skipped, and an absent field keeps
            // its default (null or 0).
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: accountName = SafeParcelReader.createString(parcel, header); break;
                case 3: accountType = SafeParcelReader.createString(parcel, header); break;
                case 4: mode = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails when reading did not stop exactly at the object's end, so a misaligned parcel is
        // not accepted.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SettingParcel(accountName, accountType, mode);
    }

    @Override
    public SettingParcel[] newArray(int size) {
        return new SettingParcel[size];
    }
}
