package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    Bundle bundle = null;
    while(parcel.dataPosition() < end) {
      int header = parcel.readInt();
      if((char) header != '\u0002') {
        ParcelReader.skipField(parcel, header);
      } else {
        bundle = ParcelReader.readBundle(parcel, header);
      }
    }
    ParcelReader.finish(parcel, end);
    return new ParcelableBundle(bundle);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ParcelableBundle[size];
  }
}
