package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * The analytics bridge: its listeners receive the messages it passes on, an id with a bundle; its
 * tasks are calls on the measurement service that it is bound to.
 */
public class AnalyticsBridge {
    public interface Listener {
        void onMessageReceived(int id, Bundle message);
    }

    /** The measurement service that the tasks call. */
    public interface Service {
        void logEvent(String name, String origin, Bundle params, boolean userProperty,
                boolean sendWithSession, long timestamp) throws RemoteException;
    }

    public Service service;

    /** One call on the service, timed when it is made; a failed call is logged when asked to. */
    public abstract class Task implements Runnable {
        public final long startTime = System.currentTimeMillis();
        public final boolean logFailure;

        public Task(boolean logFailure) {
            this.logFailure = logFailure;
        }

        public abstract void execute() throws RemoteException;

        @Override
        public void run() {
            try {
                execute();
            } catch (RemoteException | RuntimeException e) {
                if (logFailure) {
                    Log.w("AnalyticsBridge", "Measurement service call failed", e);
                }
            }
        }
    }
}
