/*
 * Rebuilds a ParcelableStringPairList from a parcel written as a headed object. Fields 2 and 3 are
 * strings, field 4 is a typed list of ParcelableStringPair, and any other field is skipped. A
 * field that never appears leaves its string null or its list empty.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.beginObjectHeader(parcel);
    String first = null;
    String second = null;
    ArrayList pairs = new ArrayList<>();
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field id.
      switch ((char) header) {
        case 2:{
          first = ParcelReader.readString(parcel, header);
          break;
        }
        case 3:{
          second = ParcelReader.readString(parcel, header);
          break;
        }
        case 4:{
          pairs = ParcelReader.readTypedList(parcel, header, ParcelableStringPair.CREATOR);
          break;
        }
        default:{
          ParcelReader.skipUnknownField(parcel, header);
        }
      }
    }
    ParcelReader.finishObjectHeader(parcel, end);
    return new ParcelableStringPairList(first, second, pairs);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ParcelableStringPairList[size];
  }
}
