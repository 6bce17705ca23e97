package unnamed;

/**
 * The item that ResultAdapter types its JSON by. No code reads a field of it, so it holds
 * none.
 */
public final class ResultItem {
}
