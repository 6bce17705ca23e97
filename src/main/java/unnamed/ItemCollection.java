package unnamed;

/**
 * What ItemCollectionSelector streams from an ItemSource: a collection of items. Its callers read
 * no member of it.
 */
public interface ItemCollection {
}
