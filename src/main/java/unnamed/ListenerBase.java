package unnamed;

/**
 * The listener type that TaskClient extends. No file calls a member of either, so it declares
 * none.
 */
public interface ListenerBase {
}
