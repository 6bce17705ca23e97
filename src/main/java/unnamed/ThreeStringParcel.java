/*
 * Holds three strings and writes them into a Parcel as numbered fields inside one object header,
 * which are read back through CREATOR. The constructor stores the strings as given.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Three strings: the first travels as field 5, the others as fields 1 and 2 (ThreeStringParcelCreator). */
public final class ThreeStringParcel extends AbstractOptions {
    public static final Parcelable.Creator<ThreeStringParcel> CREATOR = new ThreeStringParcelCreator();

    public final String first;
    public final String second;
    public final String third;

    public ThreeStringParcel(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must reach finishObjectHeader after the last field, so the
        // two calls stay paired around every write.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 1, second, false);
        ParcelReader.writeString(parcel, 2, third, false);
        ParcelReader.writeString(parcel, 5, first, false);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
