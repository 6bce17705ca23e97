package unnamed;

/**
 * Item list over BaseOrder that adds nothing to ItemListBase.
 */
public final class OrderAdapter extends ItemListBase<BaseOrder> {
}
