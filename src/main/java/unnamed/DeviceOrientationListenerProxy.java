/*
 * Binder proxy for the Play services device orientation listener interface, identified by its
 * interface descriptor string.
 */
package unnamed;

import android.os.IBinder;

public final class DeviceOrientationListenerProxy extends RemoteProxyBase implements IDeviceOrientationListener {
    public DeviceOrientationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
