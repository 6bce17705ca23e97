package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    public ResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int type = 0;
        ClientHolder clientHolder;
        MapHandle mapHandle;
        IBinder binder = null;
        Float width = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)((short)(header & '\uffff'))) {
                case '\u0002':
                    type = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case '\u0004':
                    width = ParcelReader.readFloatObject(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        if (binder == null) {
            clientHolder = null;
        } else {
            mapHandle = MapHandle.Stub.asInterface(binder);
            clientHolder = new ClientHolder(mapHandle);
        }

        return new CapStyle(type, clientHolder, width);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CapStyle[size];
    }
}
