/*
 * Rebuilds PolylineOptions from a parcel by reading fields up to the object's end, keeps a default
 * for each field the parcel lacks, and then builds the options in a single constructor call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Reads PolylineOptions in the field order that PolylineOptions.writeToParcel writes (2-12). */
public final class PolylineCreator implements Parcelable.Creator<PolylineOptions> {
    @Override
    public PolylineOptions createFromParcel(Parcel parcel) {
        // end is the position just past this object, so the loop never reads into data that
        // follows it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<LatLng> points = null;
        // These are the defaults when a field is absent: width 10, opaque black, z-index 0,
        // visible, not geodesic, not clickable and joint type 0.
        float width = 10;
        int color = 0xFF000000;
        float zIndex = 0;
        boolean visible = true;
        boolean geodesic = false;
        boolean clickable = false;
        CapStyle startCap = null;
        CapStyle endCap = null;
        int jointType = 0;
        List<IntFloatPair> patterns = null;
        while (parcel.dataPosition() < end) {
            // Each header carries the field's id and size, and the readers use the size to step
            // exactly past the field.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR); break;
                case 3: width = SafeParcelReader.readFloat(parcel, header); break;
                case 4: color = SafeParcelReader.readInt(parcel, header); break;
                case 5: zIndex = SafeParcelReader.readFloat(parcel, header); break;
                case 6: visible = SafeParcelReader.readBoolean(parcel, header); break;
                case 7: geodesic = SafeParcelReader.readBoolean(parcel, header); break;
                case 8: clickable = SafeParcelReader.readBoolean(parcel, header); break;
                case 9: startCap = SafeParcelReader.createParcelable(parcel, header, CapStyle.CREATOR); break;
                case 10: endCap = SafeParcelReader.createParcelable(parcel, header, CapStyle.CREATOR); break;
                case 11: jointType = SafeParcelReader.readInt(parcel, header); break;
                case 12: patterns = SafeParcelReader.createTypedList(parcel, header, IntFloatPair.CREATOR); break;
                // Unknown ids are skipped by their size, so parcels with extra fields can still be
                // read.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading did not finish exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Absent points become an empty list, while absent caps and patterns stay null.
        return new PolylineOptions(points == null ? new ArrayList<>() : points, width, color, zIndex, visible,
                geodesic, clickable, startCap, endCap, jointType, patterns);
    }

    @Override
    public PolylineOptions[] newArray(int size) {
        return new PolylineOptions[size];
    }
}
