/*
 * Parcelable result that holds extras, an array of items, an int code and a telemetry
 * configuration. writeToParcel writes them inside an object header as fields 1 to 4; CREATOR
 * rebuilds instances.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public final class ResultParcel extends AbstractOptions {

    public static final Parcelable.Creator<ResultParcel> CREATOR = new ExtraDataCreator();

    public VersionInfo[] items;

    public Bundle extras;

    public int code;

    public ConnectionTelemetryConfiguration resolution;

    public ResultParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is handed to finishObjectHeader at the end, so every field write
        // must fall between the two calls.
        final int pos = ParcelReader.beginObjectHeader(parcel, 20293);

        ParcelReader.writeBundle(parcel, 1, this.extras, false);

        ParcelReader.writeTypedArray(parcel, 2, this.items, flags, false);

        int code = this.code;
        // header for field 3: size 4 in the high half, field id 3 in the low half
        parcel.writeInt(262147);
        parcel.writeInt(code);

        ParcelReader.writeParcelable(parcel, 4, this.resolution, flags, false);

        ParcelReader.finishObjectHeader(parcel, pos);
    }

    /**
     * Stores the given references as they are.
     */
    public ResultParcel(Bundle extras, VersionInfo[] items, int code, ConnectionTelemetryConfiguration resolution) {
        this.extras = extras;
        this.items = items;
        this.code = code;
        this.resolution = resolution;
    }
}
