/*
 * Stand-in for Play services' client engine: the process-wide ServiceSupervisor that a client
 * binds its service through; only what the project's copies call.
 */
package unnamed;

import android.content.Context;

public final class ClientSupervisor {
    private static ServiceSupervisor instance;

    private ClientSupervisor() {
    }

    public static ServiceSupervisor getInstance(Context context) {
        synchronized (ServiceSupervisor.instanceLock) {
            if (instance == null) {
                instance = new ServiceSupervisor(context);
            }
            return instance;
        }
    }
}
