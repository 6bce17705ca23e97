/*
 * Stand-in for play-services-wallet's parcel of a loyalty object's points (not served); no caller reads its
 * fields, so it keeps them as read (KeptParcel).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class WalletPointsData extends KeptParcel {
    public static final Parcelable.Creator<WalletPointsData> CREATOR = new Parcelable.Creator<WalletPointsData>() {
        @Override
        public WalletPointsData createFromParcel(Parcel in) {
            return new WalletPointsData(in);
        }

        @Override
        public WalletPointsData[] newArray(int size) {
            return new WalletPointsData[size];
        }
    };

    private WalletPointsData(Parcel in) {
        super(in);
    }
}
