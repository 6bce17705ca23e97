/*
 * Registration that passes the listener holder, features, reload flag and test token to its base,
 * and keeps the ClientRegistry it belongs to.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;

public final class RegistryRegistration extends BaseRegistration {

    public final ClientRegistry registry;

    public RegistryRegistration(ClientRegistry unifiedClientRegistry, ListenerHolder listenerHolder,
                                Feature[] features, boolean forceReload,
                                int securityTokenForTesting) {

        // The base receives the required features as its second argument.
        super(listenerHolder, features, forceReload, securityTokenForTesting);

        // The registry is not passed to the base; only this field holds it.
        this.registry = unifiedClientRegistry;
    }
}
