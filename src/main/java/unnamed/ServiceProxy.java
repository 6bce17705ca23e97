/*
 * Client-side binder proxy. Each call fills a request parcel, transacts with a fixed code (1 for
 * the token, 2 to set, 6 to query), reads one value from the reply and recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends AdvertisingIdServiceProxy
  implements StatusService {
  public ServiceProxy(IBinder binder) {
    super(binder);
  }

  @Override
  public final boolean setEnabled(boolean enabled) throws RemoteException {
    Parcel parcel = this.obtainRequestParcel();
    int marker = ParcelConstants.marker;
    parcel.writeInt(1);
    parcel = this.transactAndRead(2, parcel);
    // Any nonzero reply int counts as true.
    boolean value = parcel.readInt() != 0;
    parcel.recycle();
    return value;
  }

  @Override
  public final boolean isEnabled() throws RemoteException {
    Parcel parcel = this.transactAndRead(6, this.obtainRequestParcel());
    int marker = ParcelConstants.marker;
    boolean value = parcel.readInt() != 0;
    parcel.recycle();
    return value;
  }

  @Override
  public final String getToken() throws RemoteException {
    Parcel parcel = this.transactAndRead(1, this.obtainRequestParcel());
    // Parcel.readString returns null when the service wrote a null string.
    String str = parcel.readString();
    parcel.recycle();
    return str;
  }
}
