/*
 * Rebuilds a PaymentInfo from a parcel by walking tagged fields up to the end offset given by the
 * header. It keeps an int from field 1 and a string from field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int fieldtype;
        Object value = null;
        int end = ParcelReader.readHeader(parcel);
        int intField = 0;

        while(parcel.dataPosition() < end) {
            fieldtype = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. Unknown ids are
            // skipped, so an absent field leaves 0 or null.
            switch ((char)fieldtype) {
                case 1:
                    intField = ParcelReader.readInt(parcel, fieldtype);
                    break;

                case 2:
                    value = ParcelReader.readString(parcel, fieldtype);
                    break;

                default:
                    ParcelReader.skipField(parcel, fieldtype);
            }
        }

        ParcelReader.checkEnd(parcel, end);
        return new PaymentInfo(intField, (String)value);
    }


    @Override
    public final Object[] newArray(int size) {
        return new PaymentInfo[size];
    }

}
