/*
 * Maps a JSON record's id and balance_after; only the balance is readable.
 */
package unnamed;

public final class BalanceRecord {

    @JsonName("id")
    private int id;

    @JsonName("balance_after")
    private int balanceAfter;

    public final int getBalanceAfter() {
        return balanceAfter;
    }
}
