// Stand-in for the measurement engine's user-attribute parcel, which the measurement service
// proxy reads back: no caller reads or gives its fields, so it carries none over the parcel.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Record implements Parcelable {
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel source) {
            return new Record();
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
