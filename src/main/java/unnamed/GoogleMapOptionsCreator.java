/*
 * Rebuilds GoogleMapOptions from a parcel written as a sequence of tagged fields. createFromParcel
 * reads the object's end position, then loops reading one header per field, dispatching on the
 * field id and storing each value in a local; fields may arrive in any order, and a repeated id
 * overwrites the earlier value. Absent byte fields stay -1, option4 stays 0, and camera, bounds
 * and both floats stay null; all are then passed by position to GoogleMapOptionsAccess.create.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.GoogleMapOptionsAccess;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned position marks where this object's data ends and bounds the loop below.
    int validateObjectHeader = ParcelReader.readHeader(parcel);
    CameraPosition camera = null;
    Float option16 = null;
    Float option17 = null;
    LatLngBounds bounds = null;
    byte option2 = -1;
    byte option3 = -1;
    int option4 = 0;
    byte option6 = -1;
    byte option7 = -1;
    byte option8 = -1;
    byte option9 = -1;
    byte option10 = -1;
    byte option11 = -1;
    byte option12 = -1;
    byte option14 = -1;
    byte option15 = -1;
    byte option19 = -1;
    while (parcel.dataPosition() < validateObjectHeader) {
      // Each header names its field and is also passed to the read call for that field. Example:
      // 0x00200005 casts to 5 and selects the camera.
      int readHeader = parcel.readInt();
      // The field id is held in the low 16 bits of the header.
      switch ((char) readHeader) {
        case 2:
          option2 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 3:
          option3 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 4:
          option4 = ParcelReader.readInt(parcel, readHeader);
          break;
        case 5:
          camera = ParcelReader.readParcelable(parcel, readHeader, CameraPosition.CREATOR);
          break;
        case 6:
          option6 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 7:
          option7 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 8:
          option8 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 9:
          option9 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 10:
          option10 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 11:
          option11 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 12:
          option12 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 14:
          option14 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 15:
          option15 = ParcelReader.readByte(parcel, readHeader);
          break;
        case 16:
          option16 = ParcelReader.readFloat(parcel, readHeader);
          break;
        case 17:
          option17 = ParcelReader.readFloat(parcel, readHeader);
          break;
        case 18:
          bounds = ParcelReader.readParcelable(parcel, readHeader, LatLngBounds.CREATOR);
          break;
        case 19:
          option19 = ParcelReader.readByte(parcel, readHeader);
          break;
        // Ids with no case here, 13 included, are handed to skipUnknown instead of being stored.
        default:
          ParcelReader.skipUnknown(parcel, readHeader);
          break;
      }
    }
    ParcelReader.finish(parcel, validateObjectHeader);
    return GoogleMapOptionsAccess.create(option2, option3, option4, camera, option6, option7, option8, option9, option10,
        option11, option12, option14, option15, option16, option17, bounds, option19);
  }
  /**
   * Returns a typed GoogleMapOptions array so that parceled arrays keep their element type.
   */
  @Override public final Object[] newArray(int i) {
    return new GoogleMapOptions[i];
  }
}
