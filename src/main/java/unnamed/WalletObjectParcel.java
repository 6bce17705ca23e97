/*
 * Parcelable wallet object record carrying a version, a label and a CommonWalletObject. Instances
 * built with a version below 3 move their plain string value into a new CommonWalletObject. As a
 * result, writeToParcel never writes that string back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class WalletObjectParcel extends AbstractOptions {
    public static final Parcelable.Creator<WalletObjectParcel> CREATOR = new WalletObjectParcelCreator();
    public final int version;
    public String label;
    public CommonWalletObject walletObject;

    public WalletObjectParcel() {
        version = 3;
    }

    public WalletObjectParcel(int version, String objectValue, String label, CommonWalletObject commonWalletObject) {
        this.version = version;
        this.label = label;
        if (version < 3) {
            // older versions carry the value directly instead of a wallet object
            CommonWalletObject legacyObject = new CommonWalletObject();
            // For example, version 2 with value "abc" yields a fresh wallet object whose a_5 is
            // "abc", and the passed object is ignored; the stored version stays 2.
            legacyObject.a_5 = objectValue;
            walletObject = legacyObject;
            return;
        }
        walletObject = commonWalletObject;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelReader.beginHeader(parcel, 20293);
        int version = this.version;
        // Version goes first as two raw ints, and id 2 is always written as null because the
        // legacy string is not kept in any field.
        parcel.writeInt(262145);
        parcel.writeInt(version);
        ParcelReader.writeString(parcel, 2, null, false);
        ParcelReader.writeString(parcel, 3, this.label, false);
        ParcelReader.writeParcelable(parcel, 4, this.walletObject, i, false);
        ParcelReader.finishHeader(parcel, beginHeader);
    }
}
