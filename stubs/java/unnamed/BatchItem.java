// Stand-in for the measurement engine's conditional user-property parcel, which the measurement
// service proxy sends and reads back: no caller reads or gives its fields, so it carries none.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BatchItem implements Parcelable {
    public static final Creator<BatchItem> CREATOR = new Creator<BatchItem>() {
        @Override
        public BatchItem createFromParcel(Parcel source) {
            return new BatchItem();
        }

        @Override
        public BatchItem[] newArray(int size) {
            return new BatchItem[size];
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
