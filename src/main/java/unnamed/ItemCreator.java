/*
 * Rebuilds a PointsBalance from a Parcel by reading tagged fields 2 to 7 until the object's end
 * position. Absent fields keep their defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		int end = ParcelReader.validateObjectHeader(in);
		String decimalProduct = null;
		String quantityTimeString = null;
		double quotient = 0.0;
		long tax = 0L;
		int nativeProduct = 0;
		// Field 7 defaults to -1 when absent, while the other numbers default to 0 and the strings
		// to null.
		int nativeQuotient = -1;
		while (in.dataPosition() < end) {
			int value = in.readInt();
			// There is no case 1, so a field with id 1 falls to default and is skipped like any
			// unknown id.
			switch ((char) value) {
				case 2:
					nativeProduct = ParcelReader.readInt(in, value);
					break;
				case 3:
					decimalProduct = ParcelReader.createString(in, value);
					break;
				case 4:
					quotient = ParcelReader.readDouble(in, value);
					break;
				case 5:
					quantityTimeString = ParcelReader.createString(in, value);
					break;
				case 6:
					tax = ParcelReader.readLong(in, value);
					break;
				case 7:
					nativeQuotient = ParcelReader.readInt(in, value);
					break;
				default:
					ParcelReader.skipUnknownField(in, value);
					break;
			}
		}

		ParcelReader.ensureAtEnd(in, end);
		// Arguments follow field-id order 2 to 7.
		return new PointsBalance(nativeProduct, decimalProduct, quotient, quantityTimeString, tax, nativeQuotient);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PointsBalance[size];
	}
}
