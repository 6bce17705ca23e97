/*
 * Rebuilds a WalletObjectParcel by walking field headers up to the object's end. It collects a
 * version int, two strings and a nested CommonWalletObject, then passes them to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

/** Reads a WalletObjectParcel back in the field ids its writeToParcel uses (1 to 4). */
public final class WalletObjectParcelCreator implements Parcelable.Creator<WalletObjectParcel> {

    @Override
    public final WalletObjectParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults: version 0 and null for the rest.
        int version = 0;
        String objectValue = null;
        String label = null;
        CommonWalletObject walletObject = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id, while the readers
            // still receive the whole header.
            switch ((char) header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    objectValue = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    label = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    walletObject = (CommonWalletObject) ParcelReader.readParcelable(parcel, header,
                            new CommonWalletObjectCreator());
                    break;
                default:
                    // Unknown ids are skipped by their header, so the fields after them still line
                    // up.
                    ParcelReader.skipUnknown(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new WalletObjectParcel(version, objectValue, label, walletObject);
    }

    @Override
    public final WalletObjectParcel[] newArray(int size) {
        return new WalletObjectParcel[size];
    }
}
