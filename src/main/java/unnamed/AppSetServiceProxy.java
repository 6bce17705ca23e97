/*
 * Wraps a given IBinder as an IInterface: asBinder returns that same binder, and a fixed interface
 * descriptor string is kept alongside it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetServiceProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor = "com.google.android.gms.appset.internal.IAppSetService";

    public AppSetServiceProxy(IBinder iBinder) {
      this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
      return this.binder;
    }
  }
