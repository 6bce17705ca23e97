// Stand-in for Play Core's asset-pack service callback base: keeps its client's keep-alive and the
// task it answers, and logs each answer; only what the project's copies call.
package unnamed;

import android.os.Bundle;
import android.util.Log;

public class BaseCallback<T> {
    public final KeepAliveController controller;
    public final ResultHandler resultHandler;

    public BaseCallback(KeepAliveController controller, ResultHandler resultHandler) {
        this.controller = controller;
        this.resultHandler = resultHandler;
    }

    public void onResult(Bundle result, Bundle data) {
        KeepAliveController.LOGGER.log(Log.INFO, "onResult(%s)", new Object[]{result});
    }
}
