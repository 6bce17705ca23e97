package unnamed;

/**
 * A message type's default instance, the one a MessageInfo describes.
 */
public interface DefaultInstance {
}
