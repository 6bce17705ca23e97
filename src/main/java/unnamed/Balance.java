package unnamed;

/**
 * The measurement quota flags that DefaultUnitProvider holds (QuotaProvider); each read gives the
 * flag's value at that moment.
 */
public interface Balance {
    long getBalance();

    long getCurrent();

    long readValue();

    long getAmount();

    long getProfile();

    long getSessions();
}
