/*
 * Continues a Play services task: when it succeeds with a result bundle holding a messenger entry,
 * the stored extras are sent through the client and that follow-up task, continued inline with
 * FallbackCallback, is returned. In every other case, including failure or a null result, the
 * original task is returned unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class MessengerResultHandler implements RpcContinuation {
    @Override
    public final Object onComplete(com.google.android.gms.tasks.Task task) {
        MessengerClient client = this.client;
        Bundle extras = this.extras;
        if (task.isSuccessful()) {
            Bundle bundle = (Bundle) task.getResult();
            // A successful result that holds a messenger is followed by a send of the extras
            if (bundle != null && bundle.containsKey("google.messenger")) {
                task = client.send(extras).continueWith(Runnable::run, FallbackCallback.INSTANCE);
            }
        }
        return task;
    }
    public MessengerResultHandler(MessengerClient client, Bundle bundle) {
        this.client = client;
        this.extras = bundle;
    }

    public final MessengerClient client;
    public final Bundle extras;
}
