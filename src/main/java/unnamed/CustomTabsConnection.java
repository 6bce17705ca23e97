/*
 * Turns a raw service binding into a CustomTabsClient and hands it to the subclass through
 * onCustomTabsConnected. appContext must be set before the system connects, because the client is
 * built with it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.support.customtabs.ICustomTabsService;

public abstract class CustomTabsConnection implements ServiceConnection {
   public Context appContext;

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      // The check runs before the binder is inspected, so a missing context throws even if the
      // binding itself is usable.
      if (this.appContext == null) {
         throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
      }
      ICustomTabsService service;
      // A null binder does not throw; it yields a client whose service is null.
      if (binder == null) {
         service = null;
      } else {
         // In the same process, queryLocalInterface returns the service object itself and it is
         // used directly. Otherwise Stub.asInterface wraps the remote binder in a proxy.
         IInterface local = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
         if (local != null && local instanceof ICustomTabsService) {
            service = (ICustomTabsService) local;
         } else {
            service = ICustomTabsService.Stub.asInterface(binder);
         }
      }

      this.onCustomTabsConnected(name, new CustomTabsClient(service, name, this.appContext));
   }

   public abstract void onCustomTabsConnected(ComponentName name, CustomTabsClient client);
}
