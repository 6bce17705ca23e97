package unnamed;

/**
 * The balance of the reply's driver block. A reply without one (the user is not a driver) fails,
 * so the screen keeps the balance it shows.
 */
public final class BalanceResponseMapper extends Lambda implements Function1<BalanceItem, Float> {
    public static final BalanceResponseMapper INSTANCE = new BalanceResponseMapper();

    public BalanceResponseMapper() {
        super(1);
    }

    public Float invoke(BalanceItem item) {
        BalanceItem.Driver driver = item.getDriver();
        if (driver == null) {
            throw new IllegalStateException("The user has no driver balance");
        }
        return driver.getBalance();
    }
}
