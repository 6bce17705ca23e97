// Stand-in for the measurement engine's app-metadata parcel, which the measurement service proxy
// sends with each call: no caller reads or gives its fields, so it carries none over the parcel.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Future implements Parcelable {
    public static final Creator<Future> CREATOR = new Creator<Future>() {
        @Override
        public Future createFromParcel(Parcel source) {
            return new Future();
        }

        @Override
        public Future[] newArray(int size) {
            return new Future[size];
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
