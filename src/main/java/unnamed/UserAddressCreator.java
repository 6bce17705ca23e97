/*
 * Rebuilds a UserAddress from a Parcel of tagged fields. After the header gives the end offset,
 * each pass reads an int whose low 16 bits select the field. Ids 2 to 13 and 15 to 16 are strings,
 * 14 is a boolean, and every other id goes to skipUnknownField. Fields absent from the parcel stay
 * null or false, and ensureAtEnd runs once the loop has reached end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class UserAddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        String str11 = null;
        String str12 = null;
        String str13 = null;
        String str14 = null;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast to char keeps only the low 16 bits, so a readInt of 0x0010000E selects case
            // 14, the boolean. The whole int is still passed to the reader.
            switch ((char) readInt) {
                case 2:
                    // A repeated id simply overwrites the earlier value, so the last occurrence
                    // wins.
                    str = ParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = ParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str3 = ParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str4 = ParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    str5 = ParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str6 = ParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    str7 = ParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    str8 = ParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    str9 = ParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    str10 = ParcelReader.createString(parcel, readInt);
                    break;
                case 12:
                    str11 = ParcelReader.createString(parcel, readInt);
                    break;
                case 13:
                    str12 = ParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    // Id 14 is the only non-string field. It sits between str12 and str13 both
                    // here and in the constructor call.
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 15:
                    str13 = ParcelReader.createString(parcel, readInt);
                    break;
                case 16:
                    str14 = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // The full header int is passed along, so the loop can carry on past ids this
                    // creator does not handle.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order, 2 through 16, which is why z comes after str12 and str14
        // comes last.
        return new UserAddress(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, z, str13, str14);
    }

    @Override
    public final Object[] newArray(int i) {
        // Parcelable array support: returns a UserAddress array of length i.
        return new UserAddress[i];
    }
}
