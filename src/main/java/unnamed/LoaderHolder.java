/*
 * Serves as a service-connection handle that wraps one Loader.
 */
package unnamed;

public final class LoaderHolder implements BaseServiceClient.ServiceConnectionHandle {
    public final Loader source;

    public LoaderHolder(Loader source) {
        this.source = source;
    }
}
