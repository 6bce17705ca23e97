/*
 * A remote task that tells the pack service that a module of a session has completed. It sends the
 * session id and module name in a Bundle, together with a fresh callback id and a callback object
 * carrying the same session, module and chunk number. A RemoteException from the call is logged
 * under the notifyModuleCompleted tag and is not propagated.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class ModuleCompletedTask extends PackRemoteTask {
    public final PackServiceClient session;
    public final int sessionId;
    public final String moduleName;
    public final ResultHandler callback;
    public final int chunkNumber;

    public ModuleCompletedTask(PackServiceClient client, ResultHandler taskCompletion, int sessionId, String moduleName, ResultHandler callback, int chunkNumber) {
        // taskCompletion goes to the base task, while callback is passed on to the completion
        // callback object.
        super(taskCompletion);
        this.session = client;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.chunkNumber = chunkNumber;
    }

    @Override
    public final void notifyCompleted() {
        try {
            PackServiceClient client = this.session;
            PackService service = client.manager.service;
            String packName = client.packName;
            int id = this.sessionId;
            String name = this.moduleName;
            Bundle bundle = new Bundle();
            // These two keys are the Bundle fields the service receives for this call.
            bundle.putInt("session_id", id);
            bundle.putString("module_name", name);
            service.sendCompletion(packName, bundle, PackServiceClient.getCallbackId(), new ModuleCompletedCallback(this.session, this.callback, this.sessionId, this.moduleName, this.chunkNumber));
        } catch (RemoteException e) {
            PackServiceClient.LOGGER.log(e, "notifyModuleCompleted");
        }
    }
}
