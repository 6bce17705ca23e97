/*
 * Writes its string list into a Parcel as field 1 inside a header-framed object, with CREATOR as
 * the read-side factory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A holder parcelable for a list of strings.
 */
public final class ParcelableStringList extends AbstractOptions {
  public static final Parcelable.Creator<ParcelableStringList> CREATOR = new StringListCreator();
  public ArrayList<String> strings;

  /**
   * The no-argument constructor leaves strings null.
   */
  public ParcelableStringList() {}

  public ParcelableStringList(ArrayList<String> strings) {
    this.strings = strings;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The value returned by beginHeader must be passed to finishHeader after the last field is
    // written.
    int header = ParcelReader.beginHeader(parcel, 20293);
    ParcelReader.writeStringList(parcel, 1, this.strings, false);
    ParcelReader.finishHeader(parcel, header);
  }
}
