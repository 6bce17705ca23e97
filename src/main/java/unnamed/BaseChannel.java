package unnamed;

/**
 * The base of the channel copies (BaseTransport): a channel to a remote service. Its call members
 * (an authority and new calls) come with the types of ForwardingChannel, which no file holds yet.
 */
public abstract class BaseChannel {
}
