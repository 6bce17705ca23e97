package unnamed;

/**
 * Describes a remote method that a channel calls (the gRPC copies: BaseChannel.newCall takes it),
 * typed by its request and response messages.
 */
public abstract class MethodDescriptor<ReqT, RespT> {
}
