/*
 * Holds an account's version, name and type and writes them into a Parcel as one header-bounded
 * block. CREATOR is the Parcelable.Creator that Android uses to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo extends AbstractOptions {

    public static final Parcelable.Creator<AccountInfo> CREATOR = new AccountInfoCreator();

    public int version;
    public String name;
    public String type;

    public AccountInfo(int version, String name, String type) {
        this.version = version;
        this.name = name;
        this.type = type;
    }

    public AccountInfo() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishHeader, so every field write has to stay
        // between the two calls.
        int header = ParcelReader.beginHeader(parcel, 20293);

        int version = this.version;
        // Version is written by hand as a fixed int followed by its value, while name and type go
        // through writeString with field numbers 2 and 3.
        parcel.writeInt(262145);
        parcel.writeInt(version);

        ParcelReader.writeString(parcel, 2, this.name, false);
        ParcelReader.writeString(parcel, 3, this.type, false);

        ParcelReader.finishHeader(parcel, header);

    }
}
