/*
 * Stand-in for play-services-wallet's parcel of the card options of a payment request (not served); no caller reads its
 * fields, so it keeps them as read (KeptParcel).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CardOptions extends KeptParcel {
    public static final Parcelable.Creator<CardOptions> CREATOR = new Parcelable.Creator<CardOptions>() {
        @Override
        public CardOptions createFromParcel(Parcel in) {
            return new CardOptions(in);
        }

        @Override
        public CardOptions[] newArray(int size) {
            return new CardOptions[size];
        }
    };

    private CardOptions(Parcel in) {
        super(in);
    }
}
