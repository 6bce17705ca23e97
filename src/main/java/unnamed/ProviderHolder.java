package unnamed;

/**
 * An entity which gives access to a {@link Provider}.
 */
public interface ProviderHolder {

    /**
     * Returns the provider.
     */
    Provider getProvider();
}
