/*
 * Parcelable holding a string and an int. writeToParcel frames them inside a header opened by
 * beginHeader and closed by finishHeader, with the string as field 1 and the int as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringInt extends AbstractOptions {
   public static final Parcelable.Creator<ParcelableStringInt> CREATOR = new RecordCreator();
   public final String stringValue;
   public final int intValue;

   public ParcelableStringInt(String stringValue, int intValue) {
      this.stringValue = stringValue;
      this.intValue = intValue;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int i) {
      int beginPosition = ParcelReader.beginHeader(parcel, 20293);
      ParcelReader.writeString(parcel, 1, this.stringValue, false);
      int intVal = this.intValue;
      // header of field 2 with a 4-byte payload
      parcel.writeInt(262146);
      parcel.writeInt(intVal);
      // beginPosition ties this close to the header opened above.
      ParcelReader.finishHeader(parcel, beginPosition);
   }
}
