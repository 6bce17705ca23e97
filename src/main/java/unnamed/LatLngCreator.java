package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int j = ParcelReader.readHeader(parcel);
    double latitude = 0.0D;
    double longitude = 0.0D;

    while (parcel.dataPosition() < j) {
      int i = parcel.readInt();
      switch ((char) i) {
        case '\u0002' -> latitude = ParcelReader.readDouble(parcel, i);
        case '\u0003' -> longitude = ParcelReader.readDouble(parcel, i);
        default -> ParcelReader.skipField(parcel, i);
      }
    }

    ParcelReader.checkEnd(parcel, j);
    return new LatLng(latitude, longitude);
  }

  @Override
  public final Object[] newArray(int i) {
    return new LatLng[i];
  }
}
