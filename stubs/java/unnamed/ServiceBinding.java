// Stand-in for Play Core's service manager: a Play Store service bound through the context, the
// binding's state (its connection, the bound service, whether bound) and the tasks run on its own
// thread; only what the project's copies call.
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;

import java.util.function.Function;

public final class ServiceBinding {
    public final Context context;
    public final TaggedLogger logger;
    /** Turns the bound binder into the service's interface. */
    public final Function<IBinder, IInterface> asInterface;
    private final Handler handler;

    public ServiceConnection serviceConnection;
    /** The bound service, null while none is bound. */
    public IInterface connection;
    public boolean bound;

    public ServiceBinding(Context context, TaggedLogger logger, String threadName,
            Function<IBinder, IInterface> asInterface) {
        this.context = context;
        this.logger = logger;
        this.asInterface = asInterface;
        HandlerThread thread = new HandlerThread(threadName, 10);
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Runs the task on the manager's thread. */
    public void runTask(Runnable task) {
        handler.post(task);
    }
}
