/*
 * Options object written as a tagged field stream with ids 2, 4, 5, 6, 7 and 8, enclosed between
 * beginObject and finishObject. The static CREATOR is a ListCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableSettings extends AbstractOptions {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ListCreator();
    public ArrayList<Integer> ids;
    public ArrayList<Integer> otherIds;
    public String title;
    public String description;
    public boolean flag;
    public String extra;

    /**
     * Leaves every reference field null and flag false.
     */
    public ParcelableSettings() {
    }

    public ParcelableSettings(ArrayList<Integer> ids, String title, String description, ArrayList<Integer> otherIds, boolean flag, String extra) {
        this.ids = ids;
        this.title = title;
        this.description = description;
        this.otherIds = otherIds;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start offset is what finishObject needs to close the block.
        int start = ParcelReader.beginObject(parcel, 20293);
        ParcelReader.writeIntegerList(parcel, 2, this.ids, false);
        ParcelReader.writeString(parcel, 4, this.title, false);
        ParcelReader.writeString(parcel, 5, this.description, false);
        ParcelReader.writeIntegerList(parcel, 6, this.otherIds, false);
        boolean z = this.flag;
        // header of field 7 with a payload size of 4 bytes
        parcel.writeInt(262151);
        // The boolean is stored as an int, 1 or 0. 262151 is 7 + (4 << 16).
        parcel.writeInt(z ? 1 : 0);
        ParcelReader.writeString(parcel, 8, this.extra, false);
        ParcelReader.finishObject(parcel, start);
    }
}
