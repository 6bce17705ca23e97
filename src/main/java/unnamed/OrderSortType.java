/*
 * Fixed set of six sort options; callers pick one constant, such as NEAREST or PRICE_ASC.
 */
package unnamed;

public enum OrderSortType {
    NEAREST,
    OVERPRICE,
    WITH_BIDDING,
    TIME,
    PRICE_DESC,
    PRICE_ASC,
}
