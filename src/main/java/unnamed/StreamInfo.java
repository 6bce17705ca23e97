package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A keyed value with its bundle and time (parcel fields 2-5), as SimpleParcelCreator reads it. */
public final class StreamInfo extends AbstractOptions {
    public static final Parcelable.Creator<StreamInfo> CREATOR = new SimpleParcelCreator();

    public final String key;
    public final ParcelableBundle data;
    public final String value;
    public final long timestamp;

    public StreamInfo(String key, ParcelableBundle data, String value, long timestamp) {
        this.key = key;
        this.data = data;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 2, key, false);
        ParcelReader.writeParcelable(parcel, 3, data, flags, false);
        ParcelReader.writeString(parcel, 4, value, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 5, timestamp);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
