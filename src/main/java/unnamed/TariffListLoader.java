package unnamed;

/**
 * A tariff list's loader on its host, as IntegerSinkTask reads it (the first commit names it
 * OrderTariffsLoader, which the first commit's OrderTariffsLoader.kt holds as the bidding's offers
 * loader).
 */
public final class TariffListLoader {
    public final TariffsHost host;

    public TariffListLoader(TariffsHost host) {
        this.host = host;
    }
}
