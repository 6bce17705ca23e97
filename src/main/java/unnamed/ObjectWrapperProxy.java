/*
 * Binder proxy that hands its IBinder and the IObjectWrapper interface descriptor to its base
 * class.
 */
package unnamed;

import android.os.IBinder;

public final class ObjectWrapperProxy extends RemoteProxyBase implements MapHandle {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
