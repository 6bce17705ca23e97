/*
 * Narrows ItemListBase to OrderParams elements and adds nothing of its own.
 */
package unnamed;

public final class ItemStreamSubscriber extends ItemListBase<OrderParams> {
}
