/*
 * Unregister method for a listener key that also keeps the ClientRegistry it was built with.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class SourceWrapper extends UnregisterListenerMethod {
    public final ClientRegistry source;

    public SourceWrapper(ClientRegistry source, ListenerHolder.ListenerKey listener) {
        super(listener);
        this.source = source;
    }

}
