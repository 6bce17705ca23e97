/*
 * Holds a name, token, phone number, request code and postal address, and writes them into a
 * Parcel as numbered fields 1 to 5 wrapped in an object header. AddressInfoCreator rebuilds
 * instances from that form.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class AddressInfo extends AbstractOptions {
	public static final Parcelable.Creator<AddressInfo> CREATOR = new AddressInfoCreator();

	public String name;
	public String token;
	public String phone;
	public int requestCode;
	public UserAddress address;

	public AddressInfo(
		String name,
		String token,
		String phone,
		int requestCode,
		UserAddress address
	) {
		this.name = name;
		this.token = token;
		this.phone = phone;
		this.requestCode = requestCode;
		this.address = address;
	}

	/**
	 * Leaves every field null or 0 so they can be filled in afterwards.
	 */
	public AddressInfo() { }

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The returned position is handed to finishObjectHeader at the end, so every field write
		// has to happen between these two calls.
		int comma = ParcelReader.beginObjectHeader(out, 20293);
		ParcelReader.writeString(out, 1, this.name, false);
		ParcelReader.writeString(out, 2, this.token, false);
		ParcelReader.writeString(out, 3, this.phone, false);
		int intValues = this.requestCode;
		// Header for field 4: an int of 4 bytes.
		out.writeInt(262148);
		out.writeInt(intValues);
		ParcelReader.writeParcelable(out, 5, this.address, flags, false);
		ParcelReader.finishObjectHeader(out, comma);
	}
}
