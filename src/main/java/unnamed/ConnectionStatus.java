/*
 * Carries a Play services connection result across processes. writeToParcel lays the four fields
 * inside an object header, and CREATOR (ConnectionStatusCreator) rebuilds the object. isSuccess
 * and hasResolution are derived only from statusCode and resolution.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of connecting to a Play services API: a status code (0 is success), the intent that
 * resolves a failure if there is one, and a message. Fields 1-4 as ConnectionStatusCreator reads
 * them.
 */
public final class ConnectionStatus extends AbstractOptions {
    public static final Parcelable.Creator<ConnectionStatus> CREATOR = new ConnectionStatusCreator();

    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionStatus(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    public ConnectionStatus(int statusCode) {
        // The short form sets versionCode 1 with no resolution or message, so hasResolution is
        // false for it whatever the code.
        this(1, statusCode, null, null);
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    public boolean hasResolution() {
        // A success never counts as resolvable, even with an intent attached: status 0 plus an
        // intent gives false.
        return statusCode != 0 && resolution != null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed back to finishObjectHeader after the last field,
        // which closes the header around fields 1 to 4.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, versionCode);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, statusCode);
        ParcelReader.writeParcelable(parcel, 3, resolution, flags, false);
        ParcelReader.writeString(parcel, 4, message, false);
        ParcelReader.finishObjectHeader(parcel, start);
    }

    @Override
    public String toString() {
        return "ConnectionStatus{statusCode=" + statusCode + ", resolution=" + resolution + ", message=" + message + "}";
    }
}
