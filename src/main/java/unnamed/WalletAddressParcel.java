/*
 * Deprecated parcelable address record with eleven public fields: names, address lines, city,
 * state, postal and country codes, phone, email and a selected flag. writeToParcel writes them
 * inside a header opened by ParcelReader.beginHeader and closed by finishHeader. CREATOR points at
 * WalletAddressParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class WalletAddressParcel extends AbstractOptions {
    public static final Parcelable.Creator<WalletAddressParcel> CREATOR = new WalletAddressParcelCreator();
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String countryCode;
    public String email;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String postalCode;
    public boolean selected;
    public String state;

    public WalletAddressParcel() {
    }

    /**
     * Parameters come in a different order from the field declarations, starting with the names
     * and ending with selected and then email.
     */
    public WalletAddressParcel(String firstName, String lastName, String addressLine1, String addressLine2, String city, String state, String postalCode, String countryCode, String phoneNumber, boolean selected, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.selected = selected;
        this.email = email;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Strings go out under ids 2 to 10 and 12, each id tied to one field, so changing an id or
        // the call order changes the written layout.
        int beginHeader = ParcelReader.beginHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 2, this.firstName, false);
        ParcelReader.writeString(parcel, 3, this.lastName, false);
        ParcelReader.writeString(parcel, 4, this.addressLine1, false);
        ParcelReader.writeString(parcel, 5, this.addressLine2, false);
        ParcelReader.writeString(parcel, 6, this.city, false);
        ParcelReader.writeString(parcel, 7, this.state, false);
        ParcelReader.writeString(parcel, 8, this.postalCode, false);
        ParcelReader.writeString(parcel, 9, this.countryCode, false);
        ParcelReader.writeString(parcel, 10, this.phoneNumber, false);
        // The selected flag is written as two raw ints, a fixed value and then 1 or 0, not through
        // a ParcelReader helper.
        int selected = this.selected ? 1 : 0;
        parcel.writeInt(262155);
        parcel.writeInt(selected);
        ParcelReader.writeString(parcel, 12, this.email, false);
        ParcelReader.finishHeader(parcel, beginHeader);
    }
}
