/*
 * A final ItemListBase specialised to BalanceItem, adding no members of its own.
 */
package unnamed;

public final class BalanceLoader extends ItemListBase<BalanceItem> {
}
