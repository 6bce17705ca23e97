// Stand-in for Play Core's callback of a module-completed call: the service's answer is logged and
// completes the call's task.
package unnamed;

import android.os.Bundle;

public final class ModuleCompletedCallback extends BaseCallback<Void> {
    public final int sessionId;
    public final String moduleName;
    public final int chunkNumber;

    public ModuleCompletedCallback(PackServiceClient client, ResultHandler resultHandler,
            int sessionId, String moduleName, int chunkNumber) {
        super(client, resultHandler);
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.chunkNumber = chunkNumber;
    }

    @Override
    public void onResult(Bundle result, Bundle data) {
        super.onResult(result, data);
        resultHandler.trySetResult(null);
    }
}
