/*
 * Rebuilds a ConnectionStatus from a parcel in the tagged-field format. A header gives the end
 * position, and fields are then read by id until the read position reaches that end.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionStatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ConnectionStatus[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        // readHeader returns the end position of this object's data, which bounds the loop below.
        int end = ParcelReader.readHeader(parcel);
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of each field header as the field id, and the whole
            // header is still passed to the read helpers.
            switch ((char) readInt) {
                case 1:
                    versionCode = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 2:
                    statusCode = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = ParcelReader.readParcelableField(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = ParcelReader.readStringField(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped so that parcels carrying extra fields still parse.
                    // Fields that are absent keep their defaults of 0 or null.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Checks the read position against end once all fields are consumed.
        ParcelReader.checkHeaderEnd(parcel, end);
        return new ConnectionStatus(versionCode, statusCode, pendingIntent, str);
    }
}
