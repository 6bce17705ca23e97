/*
 * Stand-in for Play services' client settings, which a client is built with and passes on, and
 * which a location settings request carries (its parcel field 5); no caller reads its fields, so
 * it keeps them as read (KeptParcel).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClientSettings extends KeptParcel {
    public static final Parcelable.Creator<ClientSettings> CREATOR = new Parcelable.Creator<ClientSettings>() {
        @Override
        public ClientSettings createFromParcel(Parcel in) {
            return new ClientSettings(in);
        }

        @Override
        public ClientSettings[] newArray(int size) {
            return new ClientSettings[size];
        }
    };

    private ClientSettings(Parcel in) {
        super(in);
    }
}
