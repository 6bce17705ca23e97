/*
 * Holds two strings and a list of pairs. writeToParcel emits them as one object: a header with id
 * 20293, the three fields in id order 2, 3, 4, then the finished header.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Two strings and a list of string pairs (parcel fields 2-4), as ParcelCreator reads them. */
public final class ParcelableStringPairList extends AbstractOptions {
    public static final Parcelable.Creator<ParcelableStringPairList> CREATOR = new ParcelCreator();

    public final String first;
    public final String second;
    public final ArrayList<ParcelableStringPair> pairs;

    public ParcelableStringPairList(String first, String second, ArrayList<ParcelableStringPair> pairs) {
        this.first = first;
        this.second = second;
        this.pairs = pairs;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start marks where the fields begin. finishObjectHeader needs it after the last field, so
        // each field write must sit between these two calls.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 2, first, false);
        ParcelReader.writeString(parcel, 3, second, false);
        ParcelReader.writeList(parcel, 4, pairs, false);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
