/*
 * A binder-backed interface whose Proxy only wraps an IBinder and returns it from asBinder. Proxy
 * declares no other calls.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteInterface extends IInterface {

   class Proxy implements RemoteInterface {

      public final IBinder remote;

      public Proxy(IBinder remote) {
         this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
         return this.remote;
      }
   }
}
