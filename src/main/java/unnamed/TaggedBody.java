package unnamed;

/**
 * The body that TaggedValue2 pairs with an index and a text.
 */
public class TaggedBody {
}
