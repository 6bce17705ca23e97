/*
 * Holds shared HeaderField constants for the HTTP/2 scheme and method pseudo-headers and for gRPC
 * request headers, all built once in the static initializer.
 */
package unnamed;

import okio.ByteString;

public class GrpcHeaders {
    public static final HeaderField CONTENT_TYPE_GRPC;
    public static final HeaderField METHOD_GET;
    public static final HeaderField METHOD_POST;
    public static final HeaderField SCHEME_HTTP;
    public static final HeaderField SCHEME_HTTPS;
    public static final HeaderField TE_HEADER;

    static {
        // Each pair of variants shares one name ByteString, so the constants in a pair differ only
        // in value.
        ByteString body = HeaderField.SCHEME;
        SCHEME_HTTPS = new HeaderField(body, "https");
        SCHEME_HTTP = new HeaderField(body, "http");
        ByteString body2 = HeaderField.METHOD;
        METHOD_POST = new HeaderField(body2, "POST");
        METHOD_GET = new HeaderField(body2, "GET");
        CONTENT_TYPE_GRPC = new HeaderField(GrpcUtils.CONTENT_TYPE_KEY.name, "application/grpc");
        // gRPC over HTTP/2 requires requests to carry te: trailers.
        TE_HEADER = new HeaderField("te", "trailers");
    }
}
