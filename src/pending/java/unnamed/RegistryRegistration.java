package unnamed;

public final class RegistryRegistration extends BaseRegistration {

    public final ClientRegistry registry;

    public RegistryRegistration(ClientRegistry unifiedClientRegistry, ListenerHolder listenerHolder,
                                ApiFeature[] features, boolean forceReload,
                                int securityTokenForTesting) {

        // The base always receives null as its second argument.
        super(listenerHolder, null, forceReload, securityTokenForTesting);

        this.registry = unifiedClientRegistry;
    }
}
