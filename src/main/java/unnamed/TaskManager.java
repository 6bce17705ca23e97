package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Play services' API manager: the handler on whose thread client state changes are handled. */
public class TaskManager {
    public final Handler handler;

    public TaskManager(Looper looper) {
        this.handler = new Handler(looper);
    }
}
