/*
 * Parcelable options that carry an account name, account type and mode, written as tagged fields
 * 2, 3 and 4 between beginHeader and finishHeader; CREATOR is the static creator Android looks up
 * to rebuild the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingParcel extends AbstractOptions {

    public static final Parcelable.Creator<SettingParcel> CREATOR = new SettingParcelCreator();
    public String accountName;
    public String accountType;
    public int mode;

    public SettingParcel(String accountName, String accountType, int mode) {
        this.accountName = accountName;
        this.accountType = accountType;
        this.mode = mode;
    }

    /**
     * Leaves both strings null and mode at 0.
     */
    public SettingParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelReader.beginHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 2, this.accountName, false);
        ParcelReader.writeString(parcel, 3, this.accountType, false);
        int mode = this.mode;
        // Modes other than 1, 2 and 3 are written as 0; for example 7 becomes 0, while the field
        // itself keeps 7.
        if (mode != 1 && mode != 2 && mode != 3) {
            mode = 0;
        }

        // Field 4 with a 4-byte payload
        parcel.writeInt(262148);
        parcel.writeInt(mode);
        ParcelReader.finishHeader(parcel, header);
    }
}
