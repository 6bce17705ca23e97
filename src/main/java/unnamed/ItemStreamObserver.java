/*
 * Narrows ItemListBase to StreamItem elements and adds nothing of its own.
 */
package unnamed;

public final class ItemStreamObserver extends ItemListBase<StreamItem> {
}
