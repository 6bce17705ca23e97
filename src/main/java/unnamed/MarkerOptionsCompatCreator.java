package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCompatCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelSize = ParcelReader.validateObjectHeader(parcel);

        int pos;
        IBinder iconId = null;
        boolean flat = false;
        String title = null;
        String snippet = null;
        boolean visible = false;
        boolean draggable = false;
        float snippetOffsetX = 0.0F;
        float rotation = 0.0F;
        float alpha = 0.5F;
        float anchorU = 0.0F;
        float anchorV = 1.0F;
        float infoWindowAnchorU = 0.0F;
        float zIndex = 0.0F;
        LatLng position = null;

        while (parcel.dataPosition() < parcelSize) {
            pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0002':
                    position = ParcelReader.createParcelable(parcel, pos, LatLng.CREATOR);
                    break;
                case '\u0003':
                    title = ParcelReader.createString(parcel, pos);
                    break;
                case '\u0004':
                    snippet = ParcelReader.createString(parcel, pos);
                    break;
                case '\u0005':
                    iconId = ParcelReader.readIBinder(parcel, pos);
                    break;
                case '\u0006':
                    snippetOffsetX = ParcelReader.readFloat(parcel, pos);
                    break;
                case '\u0007':
                    rotation = ParcelReader.readFloat(parcel, pos);
                    break;
                case '\b':
                    draggable = ParcelReader.readBoolean(parcel, pos);
                    break;
                case '\t':
                    visible = ParcelReader.readBoolean(parcel, pos);
                    break;
                case '\n':
                    flat = ParcelReader.readBoolean(parcel, pos);
                    break;
                case '\u000b':
                    zIndex = ParcelReader.readFloat(parcel, pos);
                    break;
                case '\f':
                    alpha = ParcelReader.readFloat(parcel, pos);
                    break;
                case '\r':
                    anchorU = ParcelReader.readFloat(parcel, pos);
                    break;
                case '\u000e':
                    anchorV = ParcelReader.readFloat(parcel, pos);
                    break;
                case '\u000f':
                    infoWindowAnchorU = ParcelReader.readFloat(parcel, pos);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, pos);
            }
        }

        ParcelReader.ensureAtEnd(parcel, parcelSize);
        return new MarkerOptionsCompat(position, title, snippet, iconId, snippetOffsetX, rotation, draggable, visible, flat, zIndex, alpha, anchorU, anchorV, infoWindowAnchorU);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarkerOptionsCompat[size];
    }

}
