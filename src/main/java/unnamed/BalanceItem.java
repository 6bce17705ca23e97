package unnamed;

/**
 * The user/state v3 answer as the ways-adding-funds screen reads it: the driver block's balance
 * (the block is absent for a user who is not a driver).
 */
public final class BalanceItem {

    @JsonName("driver")
    private Driver driver;

    public Driver getDriver() {
        return driver;
    }

    /** The driver block: the balance in the project's units. */
    public static final class Driver {
        @JsonName("balance")
        private float balance;

        public float getBalance() {
            return balance;
        }
    }
}
