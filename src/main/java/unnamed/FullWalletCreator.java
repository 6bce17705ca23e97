/*
 * Rebuilds a FullWallet from a Parcel written as tagged fields. The header read gives the end of
 * this object's data. Each field is then read by its id until the parcel position reaches that
 * end, and the collected values go to the FullWallet constructor. A field that is absent from the
 * parcel stays null. newArray supplies a FullWallet array of the requested length, as the
 * Parcelable.Creator contract requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.FullWallet;

public final class FullWalletCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new FullWallet[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is this object's end position; the loop below compares dataPosition
        // against it.
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        WalletCardParcel cardParcel = null;
        String thirdString = null;
        WalletAddressParcel firstAddressParcel = null;
        WalletAddressParcel secondAddressParcel = null;
        String[] stringArray = null;
        UserAddress firstUserAddress = null;
        UserAddress secondUserAddress = null;
        SettingParcel[] settingParcelArr = null;
        PaymentInfo tokenParcel = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            // The char cast keeps the low 16 bits of the field header as the id, and the whole int
            // is handed to the matching reader. For example, header 0x00080004 casts to 4 and is
            // read into cardParcel.
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    firstString = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    secondString = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    cardParcel = ParcelReader.readParcelable(parcel, readInt, WalletCardParcel.CREATOR);
                    break;
                case 5:
                    thirdString = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    firstAddressParcel = ParcelReader.readParcelable(parcel, readInt, WalletAddressParcel.CREATOR);
                    break;
                case 7:
                    secondAddressParcel = ParcelReader.readParcelable(parcel, readInt, WalletAddressParcel.CREATOR);
                    break;
                case 8:
                    stringArray = ParcelReader.readStringArray(parcel, readInt);
                    break;
                case 9:
                    firstUserAddress = ParcelReader.readParcelable(parcel, readInt, UserAddress.CREATOR);
                    break;
                case 10:
                    secondUserAddress = ParcelReader.readParcelable(parcel, readInt, UserAddress.CREATOR);
                    break;
                case 11:
                    settingParcelArr = ParcelReader.readTypedArray(parcel, readInt, SettingParcel.CREATOR);
                    break;
                case 12:
                    tokenParcel = ParcelReader.readParcelable(parcel, readInt, PaymentInfo.CREATOR);
                    break;
                // Id 1 and any id above 12 go to skipUnknownField, so an unrecognised field is
                // passed over and reading continues with the next one.
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Runs only after the loop has reached the end position from the header, which is passed
        // back here.
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        // The argument order follows field ids 2 through 12, so a new field needs both a case
        // above and a slot in this call.
        return new FullWallet(firstString, secondString, cardParcel, thirdString, firstAddressParcel, secondAddressParcel, stringArray, firstUserAddress, secondUserAddress, settingParcelArr, tokenParcel);
    }
}
