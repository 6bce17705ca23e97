package unnamed;

/**
 * The header keys gRPC's copies share: the request's content type.
 */
public final class GrpcUtils {
    public static final Headers.Key<String> CONTENT_TYPE_KEY =
            Headers.Key.create("content-type", false, Headers.STRING_MARSHALLER);

    private GrpcUtils() {
    }
}
