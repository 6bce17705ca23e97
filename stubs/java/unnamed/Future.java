// Stand-in for the measurement engine's app-metadata parcel, which the measurement service proxy
// sends with each call and the service's binder files the app's data under: the app's id.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Future implements Parcelable {
    public static final Creator<Future> CREATOR = new Creator<Future>() {
        @Override
        public Future createFromParcel(Parcel source) {
            return new Future(source.readString());
        }

        @Override
        public Future[] newArray(int size) {
            return new Future[size];
        }
    };

    public final String id;

    public Future(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
