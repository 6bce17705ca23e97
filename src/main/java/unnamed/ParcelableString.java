/*
 * Parcelable holder of one string. It writes that string as the only parcel entry and reads it
 * back through CREATOR or the public Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableString implements Parcelable {

    public static final Creator<ParcelableString> CREATOR = new Creator<ParcelableString>() {

        @Override
        public ParcelableString createFromParcel(Parcel in) {
            return new ParcelableString(in);
        }

        @Override
        public ParcelableString[] newArray(int size) {
            return new ParcelableString[size];
        }
    };

    public final String value;

    /**
     * Copies the Builder's current value; the constructor is private, so only code inside this
     * class can call it.
     */
    private ParcelableString(Builder b) {
        value = b.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString here pairs with readString in the Parcel constructor, so the order must stay
        // matched; a null value survives the round trip.
        dest.writeString(value);
    }

    public ParcelableString(Parcel in) {
        value = in.readString();
    }

    public static class Builder {
        public String value;
    }
}
