package unnamed;

/**
 * The base of the channel copies (BaseTransport): a channel to a remote service, named by its
 * authority, on which new calls of remote methods are made.
 */
public abstract class BaseChannel {
    public abstract String getAuthority();

    public abstract <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(
            MethodDescriptor<RequestT, ResponseT> methodDescriptor, CallOptions callOptions);
}
