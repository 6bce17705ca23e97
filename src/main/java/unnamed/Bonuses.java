/*
 * Holds one bonus count, filled from the JSON field named bonuses.
 */
package unnamed;

public final class Bonuses {

    @JsonName(value = "bonuses")
    private int bonuses;

    public final int getBonuses() {
        return this.bonuses;
    }

}
