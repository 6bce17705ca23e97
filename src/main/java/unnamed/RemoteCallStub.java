/*
 * Task call that, when the inherited enabled flag is set, sends the request payload through the
 * remote API with a callback wrapping the completion helper. A RuntimeException thrown by that
 * call goes to trySetException instead of propagating. A RemoteException still propagates to the
 * caller. When enabled is false, nothing is sent and the completion helper is left untouched.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class RemoteCallStub extends TaskCall {

    public final RemoteService service;
    public final CallPayload request;

    public RemoteCallStub(RemoteService service, CallPayload request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final void handleCall(Object api, Object completion) throws RemoteException {
        RemoteCallApi remoteApi = (RemoteCallApi) api;
        TaskCompletionHelper taskCompletionHelper = (TaskCompletionHelper) completion;
        if (this.enabled) {
            // This check sits outside the try, so a null service throws instead of failing the
            // task.
            Objects.requireNonNull(service);
            ResultCallbackAdapter bodyCallback = new ResultCallbackAdapter(taskCompletionHelper);

            try {
                remoteApi.call(request.payload, bodyCallback);
            } catch (RuntimeException runtime_e) {

                taskCompletionHelper.trySetException(runtime_e);
            }
        }
    }
}
