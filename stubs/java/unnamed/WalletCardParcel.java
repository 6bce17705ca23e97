/*
 * Stand-in for play-services-wallet's parcel of the payment card of a full wallet (not served); no caller reads its
 * fields, so it keeps them as read (KeptParcel).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class WalletCardParcel extends KeptParcel {
    public static final Parcelable.Creator<WalletCardParcel> CREATOR = new Parcelable.Creator<WalletCardParcel>() {
        @Override
        public WalletCardParcel createFromParcel(Parcel in) {
            return new WalletCardParcel(in);
        }

        @Override
        public WalletCardParcel[] newArray(int size) {
            return new WalletCardParcel[size];
        }
    };

    private WalletCardParcel(Parcel in) {
        super(in);
    }
}
