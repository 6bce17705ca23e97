package unnamed;

/**
 * The header keys gRPC's copies share: the request's content type.
 */
public final class GrpcUtils {
    public static final Headers.Key<String> CONTENT_TYPE_KEY =
            Headers.Key.create("content-type", false, new Headers.Marshaller<String>() {
                @Override
                public String toAsciiString(String value) {
                    return value;
                }

                @Override
                public String parseAsciiString(String serialized) {
                    return serialized;
                }
            });

    private GrpcUtils() {
    }
}
