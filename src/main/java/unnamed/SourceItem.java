package unnamed;

/**
 * The items an ItemSource streams (observeItems), which ItemCollectionSelector hands on as an
 * ItemCollection. Its callers read no member of it.
 */
public interface SourceItem extends ItemCollection {
}
