package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class TokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean firstFlag = false;
        String text = null;
        IBinder binder = null;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is kept in the low 16 bits of the header
            switch ((char) header) {
                case '\u0001': {
                    text = ParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0002': {
                    binder = ParcelReader.readIBinder(parcel, header);
                    break;
                }
                case '\u0003': {
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case '\u0004': {
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Token(text, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new Token[n];
    }
}
