package unnamed;

/**
 * The item that ResultAdapter types its JSON by. The first commit reads no field of it, so it holds
 * none.
 */
public final class ResultItem {
}
