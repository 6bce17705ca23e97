// Stand-in for the measurement engine's user-attribute parcel, which the measurement service proxy
// reads back and the service's binder sets or deletes: a name and its value (null to delete).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Record implements Parcelable {
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel source) {
            return new Record(source.readString(), source.readValue(Record.class.getClassLoader()));
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

    public final String name;
    public final Object value;

    public Record(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(value);
    }
}
