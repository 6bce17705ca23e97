package unnamed;

/**
 * Observer of a stream without values: the handle, then the completion or an error.
 */
public interface ChannelHandler extends Observer2, CombinedCallbacks {
}
