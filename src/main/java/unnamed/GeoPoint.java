/*
 * Holds an immutable latitude and longitude with value equality and Parcelable support; CREATOR
 * rebuilds a point by reading the two doubles back in the order writeToParcel wrote them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point on the map in degrees. Parcelled as latitude then longitude, as raw doubles.
 */
public final class GeoPoint implements Parcelable {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoPoint)) {
            return false;
        }
        GeoPoint point = (GeoPoint) other;
        // Double.compare counts NaN equal to NaN and 0.0 different from -0.0, unlike ==, which
        // keeps equals consistent with hashCode.
        return Double.compare(latitude, point.latitude) == 0 && Double.compare(longitude, point.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Weighting latitude by 31 makes swapped coordinates such as (1, 2) and (2, 1) usually
        // hash differently.
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "GeoPoint(latitude=" + latitude + ", longitude=" + longitude + ")";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }

    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readDouble becomes latitude,
            // matching the write order.
            return new GeoPoint(parcel.readDouble(), parcel.readDouble());
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
