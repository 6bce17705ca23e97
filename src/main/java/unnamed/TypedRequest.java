/*
 * Immutable holder pairing a RemoteCallRunner with an int code and an ApiCallback. It has no
 * behavior of its own.
 */
package unnamed;

public final class TypedRequest {

    public final RemoteCallRunner request;
    public final int code;
    public final ApiCallback<?> callback;

    public TypedRequest(RemoteCallRunner request, int code, ApiCallback<?> callback) {
        this.request = request;
        this.code = code;
        this.callback = callback;
    }
}
