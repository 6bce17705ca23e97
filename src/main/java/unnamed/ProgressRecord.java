/*
 * Parcelable record of three version numbers, first and last seen times, a display name, a
 * description, a level and a count. It is written as one header-framed object with a numbered
 * entry per field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressRecord extends AbstractOptions {
    public static final Parcelable.Creator<ProgressRecord> CREATOR = new ProgressRecordCreator();
    public final int count;
    public final String description;
    public final String displayName;
    public final long firstSeen;
    public final int level;
    public final long lastSeen;
    public final int versionMajor;
    public final int versionMinor;
    public final int versionPatch;

    public ProgressRecord(int i, int i2, int i3, long j, long j2, String str, String str2, int i4, int i5) {
        this.versionMajor = i;
        this.versionMinor = i2;
        this.versionPatch = i3;
        this.firstSeen = j;
        this.lastSeen = j2;
        this.displayName = str;
        this.description = str2;
        this.level = i4;
        this.count = i5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position is kept so that finishObjectHeader can close the object
        // after the last field.
        int header = ParcelReader.beginObjectHeader(parcel, 20293);
        int i2 = this.versionMajor;
        // Each primitive is written as a fixed int tag directly followed by its value, in field
        // order from versionMajor through count.
        parcel.writeInt(262145);
        parcel.writeInt(i2);
        int i3 = this.versionMinor;
        parcel.writeInt(262146);
        parcel.writeInt(i3);
        int i4 = this.versionPatch;
        parcel.writeInt(262147);
        parcel.writeInt(i4);
        long j = this.firstSeen;
        parcel.writeInt(524292);
        parcel.writeLong(j);
        long j2 = this.lastSeen;
        parcel.writeInt(524293);
        parcel.writeLong(j2);
        // The two strings go through ParcelReader.writeString with ids 6 and 7, between the long
        // timestamps and the level and count ints.
        ParcelReader.writeString(parcel, 6, this.displayName, false);
        ParcelReader.writeString(parcel, 7, this.description, false);
        int i5 = this.level;
        parcel.writeInt(262152);
        parcel.writeInt(i5);
        int i6 = this.count;
        parcel.writeInt(262153);
        parcel.writeInt(i6);
        ParcelReader.finishObjectHeader(parcel, header);
    }
}
