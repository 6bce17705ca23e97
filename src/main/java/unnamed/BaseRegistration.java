package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * The register half of a listener registration (UnregisterListenerMethod is the unregister half): the
 * holder of the listener to register, the features the call needs, whether missing features are
 * resolved, and the method key.
 */
public abstract class BaseRegistration<A extends Api.AnyClient, L> {
    public final ListenerHolder<L> listenerHolder;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public BaseRegistration(ListenerHolder<L> listenerHolder, Feature[] features,
            boolean autoResolveMissingFeatures, int methodKey) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }
}
