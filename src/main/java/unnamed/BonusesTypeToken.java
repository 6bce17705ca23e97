/*
 * Fixes ItemListBase to the Bonuses element type without adding any members.
 */
package unnamed;

public final class BonusesTypeToken extends ItemListBase<Bonuses> {
}
