/*
 * Rebuilds a PaymentDataRequest from a Parcel by reading tagged fields 1 to 11 in whatever order
 * they come, until the object's end position. Fields that are absent keep their defaults.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ContainerCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		// Returns the end position of this object; the loop reads field headers until the data
		// position reaches it.
		int end = ParcelReader.validateObjectHeader(in);
		CardOptions first = null;
		ParcelableStringList addrList = null;
		ArrayList<Integer> integerList = null;
		IntBundleParcel second = null;
		AccountInfo third = null;
		String countryName = null;
		Bundle overlay = null;
		boolean areaActive = false;
		boolean enablePaymentButton = false;
		boolean phoneStatus = false;
		// Field 9 defaults to true when it is absent, while the other booleans default to false.
		boolean theOtherBoolean = true;
		while (in.dataPosition() < end) {
			int title = in.readInt();
			// The char cast keeps the low 16 bits of the header as the field id; for example the
			// header 262148 (4 * 65536 + 4) written by AddressInfo gives id 4.
			switch ((char) title) {
				case 1:
					areaActive = ParcelReader.readBoolean(in, title);
					break;
				case 2:
					enablePaymentButton = ParcelReader.readBoolean(in, title);
					break;
				case 3:
					first = ParcelReader.createParcelable(in, title, CardOptions.CREATOR);
					break;
				case 4:
					phoneStatus = ParcelReader.readBoolean(in, title);
					break;
				case 5:
					addrList = ParcelReader.createParcelable(in, title, ParcelableStringList.CREATOR);
					break;
				case 6:
					integerList = ParcelReader.createIntegerList(in, title);
					break;
				case 7:
					second = ParcelReader.createParcelable(in, title, IntBundleParcel.CREATOR);
					break;
				case 8:
					third = ParcelReader.createParcelable(in, title, AccountInfo.CREATOR);
					break;
				case 9:
					theOtherBoolean = ParcelReader.readBoolean(in, title);
					break;
				case 10:
					countryName = ParcelReader.createString(in, title);
					break;
				case 11:
					overlay = ParcelReader.createBundle(in, title);
					break;
				default:
					// Ids outside 1 to 11 are skipped instead of rejected.
					ParcelReader.skipUnknownField(in, title);
					break;
			}
		}

		// Checks that reading stopped exactly at the end position computed above.
		ParcelReader.ensureAtEnd(in, end);
		// Arguments follow field-id order 1 to 11.
		return new PaymentDataRequest(areaActive, enablePaymentButton, first, phoneStatus, addrList, integerList, second, third, theOtherBoolean, countryName, overlay);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PaymentDataRequest[size];
	}
}
