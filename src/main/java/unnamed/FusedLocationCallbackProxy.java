/*
 * Binder proxy for a location callback interface, built by giving RemoteProxyBase the binder and
 * its interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends RemoteProxyBase implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
