/*
 * JSON-bound holder of a bonuses count and a nullable discount; only bonuses has a getter.
 */
package unnamed;

public final class BonusDiscount {
    @JsonName("bonuses")
    private int bonuses;
    @JsonName("discount")
    private Integer discount;

    public final int getBonuses() {
        return bonuses;
    }
}
