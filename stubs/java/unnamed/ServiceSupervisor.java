/*
 * Stand-in for Play services' client engine (play-services-base runs the real one): binds and
 * unbinds a BaseServiceClient's service through the context; only what the project's copies
 * call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class ServiceSupervisor {
    public static final Object instanceLock = new Object();
    private final Context context;
    private final Set<ServiceConnection> bound = new HashSet<>();

    public ServiceSupervisor(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** The key names the start action first and the package second, as BaseServiceClient builds it. */
    public boolean bindService(ChimeraServiceKey key, ServiceConnection connection, String callingPackage, Executor executor) {
        Intent intent = new Intent(key.packageName).setPackage(key.moduleName);
        boolean ok = executor == null
                ? context.bindService(intent, connection, key.version)
                : context.bindService(intent, key.version, executor, connection);
        synchronized (instanceLock) {
            if (ok) {
                bound.add(connection);
            }
        }
        return ok;
    }

    public void unbindService(String action, String packageName, int bindFlags, ServiceConnection connection, String callingPackage, boolean dynamicLookup) {
        synchronized (instanceLock) {
            if (!bound.remove(connection)) {
                return;
            }
        }
        context.unbindService(connection);
    }
}
