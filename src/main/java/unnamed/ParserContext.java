package unnamed;

/**
 * The context a JsonParser builds a StoreConfig in; no code reads a member of it.
 */
public final class ParserContext {
}
