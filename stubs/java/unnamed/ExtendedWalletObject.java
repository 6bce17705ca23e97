/*
 * Stand-in for play-services-wallet's loyalty wallet object (not served): its fields in the order
 * the app's WalletObjectCreator reads them (parcel fields 2-23), written back under the same ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps fields 2-23 in arrays indexed by parcel id, and writeToParcel walks ids 2 to 23 in order:
 * 12 and 19 as int and boolean, then a set parcelable, a set list or a string. A null field is
 * left out of the parcel, because nothing is written for it or it goes to SafeParcelWriter with
 * writeNull false.
 */
public final class ExtendedWalletObject implements Parcelable {
    public static final Parcelable.Creator<ExtendedWalletObject> CREATOR = new WalletObjectCreator();
    /** Fields 2-11, 16 and 17 are strings. */
    private final String[] strings = new String[18];
    private final int field12;
    /** Fields 13, 15, 18, 20, 21 and 22 are lists of parcelables. */
    private final List[] lists = new List[23];
    private final Parcelable[] parcels = new Parcelable[24];
    private final boolean field19;

    public ExtendedWalletObject(String field2, String field3, String field4, String field5,
                                String field6, String field7, String field8, String field9,
                                String field10, String field11, int field12, ArrayList field13,
                                LongPairParcel field14, ArrayList field15, String field16,
                                String field17, ArrayList field18, boolean field19,
                                ArrayList field20, ArrayList field21, ArrayList field22,
                                WalletPointsData field23) {
        String[] in = {field2, field3, field4, field5, field6, field7, field8, field9, field10, field11};
        System.arraycopy(in, 0, strings, 2, in.length);
        strings[16] = field16;
        strings[17] = field17;
        this.field12 = field12;
        this.field19 = field19;
        lists[13] = field13;
        lists[15] = field15;
        lists[18] = field18;
        lists[20] = field20;
        lists[21] = field21;
        lists[22] = field22;
        parcels[14] = field14;
        parcels[23] = field23;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        for (int id = 2; id <= 23; id++) {
            if (id == 12) {
                SafeParcelWriter.writeInt(parcel, 12, field12);
            } else if (id == 19) {
                SafeParcelWriter.writeBoolean(parcel, 19, field19);
            } else if (parcels[id] != null) {
                SafeParcelWriter.writeParcelable(parcel, id, parcels[id], flags, false);
            } else if (lists[id] != null) {
                SafeParcelWriter.writeTypedList(parcel, id, (List<Parcelable>) lists[id], false);
            } else if (id < strings.length) {
                SafeParcelWriter.writeString(parcel, id, strings[id], false);
            }
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
