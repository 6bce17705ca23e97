// Stand-in for Firestore's GrpcCallProvider (the gRPC channel to the backend) as
// FirestoreClientContext builds it: it keeps what a channel is built from; no network here, so no
// channel is built.
package unnamed;

import android.content.Context;

public final class BindingHost {
    public final AsyncScheduler queue;
    public final Context context;
    public final ConnectionInfo databaseInfo;
    public final CallbackProxy callCredentials;

    public BindingHost(AsyncScheduler queue, Context context, ConnectionInfo databaseInfo, CallbackProxy callCredentials) {
        this.queue = queue;
        this.context = context;
        this.databaseInfo = databaseInfo;
        this.callCredentials = callCredentials;
    }
}
