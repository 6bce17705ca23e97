/*
 * Parcelable options object wrapping one byte array. The no-argument constructor starts with an
 * empty array, so bytes is not null by default.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayOptions extends AbstractOptions {

  public static final Parcelable.Creator<ByteArrayOptions> CREATOR = new ByteArrayParcelCreator();

  public byte[] bytes;

  public ByteArrayOptions() {
    byte[] bytes = new byte[0];
    this.bytes = bytes;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Fields are written between beginning and finishing the object header, and the array goes in
    // as field 2.
    int header = ParcelReader.beginObjectHeader(parcel, 20293);
    ParcelReader.writeByteArray(parcel, 2, bytes, false);
    ParcelReader.finishObjectHeader(parcel, header);
  }

  public ByteArrayOptions(byte[] bytes) {
    this.bytes = bytes;
  }
}
