/*
 * Connection that asks the Custom Tabs service to warm up as soon as it connects; a
 * RemoteException is dropped, any other exception is logged, and disconnection does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.os.RemoteException;

public final class CustomTabsServiceConnection extends CustomTabsConnection {
    @Override public void onServiceDisconnected(ComponentName name){

    }

    @Override public void onCustomTabsConnected(ComponentName name, CustomTabsClient client) {
        try {
            client.service.warmup(0L);
        }
        catch (RemoteException ignored) { }
        catch (Exception ex) { Analytics.logError(ex); }
        }
}
