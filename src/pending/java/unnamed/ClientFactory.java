/*
 * Component factory that builds a persistence transport from the builder's database info and
 * settings, and a request handler tied to that transport's connection. createRequestHandler casts
 * the stored transport to PersistenceTransport, so such a transport must already be in place.
 */
package unnamed;

public class ClientFactory extends ComponentFactory {

    @Override
    public RequestHandler createRequestHandler(ServiceContainer.Builder builder) {
        return ((PersistenceTransport) this.transport).store.connection.new ConnectionRequestHandler(builder.queue, this.requestContext);
    }

    @Override
    public Persistence createTransport(ServiceContainer.Builder builder) {
        try {
            RemoteCodec remoteCodec = new RemoteCodec(builder.databaseInfo.databaseId);
            // The local codec wraps a remote codec built for the same database id.
            LocalCodec localCodec = new LocalCodec(remoteCodec);
            long j = builder.settings.cacheSizeBytes;
            // The cache size comes from the settings, and 10 and 1000 are passed to the connection
            // config unchanged.
            return new PersistenceTransport(builder.context, builder.databaseInfo.persistenceKey, builder.databaseInfo.databaseId, localCodec, new ConnectionManager.Config(j, 10, 1000));
        } catch (Throwable th) {
            // Any failure, checked or unchecked, is rethrown as the same object rather than
            // wrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure this cast is unchecked, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
