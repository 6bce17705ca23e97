/*
 * Rebuilds a ResultParcel from a parcel, reading until the object's end position. Fields tagged 1
 * to 4 become a Bundle, a VersionInfo array, an int code and a ConnectionTelemetryConfiguration,
 * each read through ParcelReader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

/**
 * Reads a ResultParcel back from the id-tagged fields 1 to 4 that its writeToParcel writes.
 */
public final class ExtraDataCreator implements Parcelable.Creator<ResultParcel> {
    @Override
    public final ResultParcel createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: null, or 0 for the code.
        Bundle extras = null;
        VersionInfo[] items = null;
        int code = 0;
        ConnectionTelemetryConfiguration resolution = null;
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the header's low 16 bits as the field id, and the full header still
            // goes to each reader.
            char field = (char) header;
            if (field == 1) {
                extras = ParcelReader.readBundle(parcel, header);
            } else if (field == 2) {
                items = ParcelReader.readTypedArray(parcel, header, VersionInfo.CREATOR);
            } else if (field == 3) {
                code = ParcelReader.readInt(parcel, header);
            } else if (field == 4) {
                resolution = ParcelReader.readParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
            } else {
                // Unknown ids are skipped rather than rejected, so the fields after them stay
                // readable.
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ResultParcel(extras, items, code, resolution);
    }

    @Override
    public final ResultParcel[] newArray(int size) {
        return new ResultParcel[size];
    }
}
