/*
 * Holds the remote call that registers a listener, which completes with Void, and the one that
 * unregisters it, which completes with Boolean, together with the listener's holder.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;

public class ClientRegistry<A extends Api.AnyClient, L> {

    public RemoteCall<A, TaskCompletionSource<Void>> registerMethod;

    public RemoteCall<A, TaskCompletionSource<Boolean>> unregisterMethod;

    public ListenerHolder<L> listenerHolder;
}
