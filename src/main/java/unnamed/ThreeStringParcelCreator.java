package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThreeStringParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readHeader(parcel);
        String s = "";
        String s1 = s;
        String s2 = s1;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            final char fieldId = (char)header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0005') {
                        ParcelReader.skipField(parcel, header);
                    }
                    else {
                        s = ParcelReader.readString(parcel, header);
                    }
                }
                else {
                    s2 = ParcelReader.readString(parcel, header);
                }
            }
            else {
                s1 = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ThreeStringParcel(s, s1, s2);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ThreeStringParcel[n];
    }
}
