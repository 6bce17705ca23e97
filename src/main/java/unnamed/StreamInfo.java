/*
 * A parcelable event record. writeToParcel lays out its name, bundle, origin and timestamp as
 * safe-parcel fields 2 to 5 inside one object header, and CREATOR reads them back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A named event with its params, origin and time (parcel fields 2-5), as SimpleParcelCreator reads
 * it; SavedRequest saves and rebuilds it.
 */
public final class StreamInfo extends AbstractOptions {
    public static final Parcelable.Creator<StreamInfo> CREATOR = new SimpleParcelCreator();

    public final String name;
    public final ParcelableBundle bundle;
    public final String origin;
    public final long timestamp;

    public StreamInfo(String name, ParcelableBundle bundle, String origin, long timestamp) {
        this.name = name;
        this.bundle = bundle;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must reach finishObjectHeader, which fills in the object's
        // length; readers rely on that length to find the object's end.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 2, name, false);
        ParcelReader.writeParcelable(parcel, 3, bundle, flags, false);
        ParcelReader.writeString(parcel, 4, origin, false);
        // The field ids 2 to 5 must match the ones the creator reads, or a field is skipped as
        // unknown on the way back.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 5, timestamp);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
