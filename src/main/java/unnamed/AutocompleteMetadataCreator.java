/*
 * Rebuilds AutocompleteMetadata from a Parcel: readHeader gives the end position of the object,
 * then each field header is read in turn and dispatched by its id to a typed reader, and unknown
 * ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutocompleteMetadataCreator implements Parcelable.Creator<AutocompleteMetadata> {

  @Override
  public final AutocompleteMetadata createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    String title = null;
    String distance = null;
    LongPairParcel postId = null;
    ParcelableStringPair blocked = null;
    ParcelableStringPair color = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Casting to char keeps the low 16 bits of the header as the field id (2 to 6), while the
      // whole header is passed to the reader; any field never seen stays null.
      switch ((char) header) {
        case 2:
          title = ParcelReader.readString(parcel, header);
          break;
        case 3:
          distance = ParcelReader.readString(parcel, header);
          break;
        case 4:
          postId = ParcelReader.readParcelable(parcel, header, LongPairParcel.CREATOR);
          break;
        case 5:
          blocked = ParcelReader.readParcelable(parcel, header, ParcelableStringPair.CREATOR);
          break;
        case 6:
          color = ParcelReader.readParcelable(parcel, header, ParcelableStringPair.CREATOR);
          break;
        default:
          ParcelReader.skipUnknown(parcel, header);
      }
    }
    ParcelReader.finishHeader(parcel, end);
    return new AutocompleteMetadata(title, distance, postId, blocked, color);
  }

  @Override
  public final AutocompleteMetadata[] newArray(int count) {
    return new AutocompleteMetadata[count];
  }
}
