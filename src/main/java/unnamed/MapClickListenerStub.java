package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Binder stub for the maps click-listener interface. Transaction 1 reads a LatLng and passes it to
 * onMapClick of the wrapper's config, then writes a no-exception reply. Other codes return false.
 * The handler casts this, so subclasses must be MapClickListenerWrapper.
 */
public abstract class MapClickListenerStub extends BinderStub implements MapClickCallback {

  public MapClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnMapClickListener");
  }

  @Override
  public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
    if (i == 1) {
      LatLng latLng = ParcelUtil.readParcelable(parcel, LatLng.CREATOR);
      ((MapClickListenerWrapper) this).config.onMapClick(latLng);
      parcel2.writeNoException();
      return true;
    }
    return false;
  }
}
