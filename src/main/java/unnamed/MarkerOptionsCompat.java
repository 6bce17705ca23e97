/*
 * Parcelable marker options: position, title, snippet, icon and display properties, with defaults
 * set in the field initializers. writeToParcel writes them as numbered fields 2 to 15 inside one
 * header. The full constructor takes the same values in the same order and rebuilds the icon from
 * its binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCompat extends AbstractOptions {

    public static final Parcelable.Creator<MarkerOptionsCompat> CREATOR = new MarkerOptionsCompatCreator();

    public String title;
    public LatLng position;
    public String snippet;
    public BitmapDescriptor icon;
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;
    public boolean draggable;
    public boolean visible = true;
    public boolean flat = false;
    public float rotation = 0.0f;
    public float infoWindowAnchorU = 0.5f;
    public float infoWindowAnchorV = 0.0f;
    public float alpha = 1.0f;
    /**
     * zIndex has no initializer, so it starts at 0.
     */
    public float zIndex;

    public MarkerOptionsCompat() {
    }

    public final MarkerOptionsCompat setPosition(LatLng position) {
        // A null position is rejected with IllegalArgumentException here, while the full
        // constructor assigns whatever it is given.
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginHeader is passed to endHeader at the end, so the two calls
        // bracket every field written in between.
        int beginHeader = ParcelReader.beginHeader(parcel, 20293);
        ParcelReader.writeParcelable(parcel, 2, this.position, flags, false);
        ParcelReader.writeString(parcel, 3, this.title, false);
        ParcelReader.writeString(parcel, 4, this.snippet, false);
        // The icon is written as its delegate's binder, or as null when no icon is set. The full
        // constructor turns a non-null binder back into a BitmapDescriptor.
        BitmapDescriptor bitmapDescriptor = this.icon;
        IBinder iBinder = null;
        if (bitmapDescriptor != null) {
            iBinder = bitmapDescriptor.delegate.asBinder();
        }
        ParcelReader.writeBinder(parcel, 5, iBinder, false);
        // each header packs the field number in the low 16 bits and the 4-byte size in the high bits
        float anchorU = this.anchorU;
        // For example, 262150 is 4 × 65536 + 6: field 6 holding a 4-byte float.
        parcel.writeInt(262150);
        parcel.writeFloat(anchorU);
        float anchorV = this.anchorV;
        parcel.writeInt(262151);
        parcel.writeFloat(anchorV);
        boolean draggable = this.draggable;
        parcel.writeInt(262152);
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(draggable ? 1 : 0);
        boolean visible = this.visible;
        parcel.writeInt(262153);
        parcel.writeInt(visible ? 1 : 0);
        boolean flat = this.flat;
        parcel.writeInt(262154);
        parcel.writeInt(flat ? 1 : 0);
        float rotation = this.rotation;
        parcel.writeInt(262155);
        parcel.writeFloat(rotation);
        float infoWindowAnchorU = this.infoWindowAnchorU;
        parcel.writeInt(262156);
        parcel.writeFloat(infoWindowAnchorU);
        float infoWindowAnchorV = this.infoWindowAnchorV;
        parcel.writeInt(262157);
        parcel.writeFloat(infoWindowAnchorV);
        float alpha = this.alpha;
        parcel.writeInt(262158);
        parcel.writeFloat(alpha);
        float zIndex = this.zIndex;
        parcel.writeInt(262159);
        parcel.writeFloat(zIndex);
        ParcelReader.endHeader(parcel, beginHeader);
    }

    public MarkerOptionsCompat(LatLng position, String title, String snippet, IBinder iBinder, float anchorU, float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        if (iBinder == null) {
            this.icon = null;
        } else {
            this.icon = new BitmapDescriptor(MapHandle.Stub.asInterface(iBinder));
        }
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }
}
