package unnamed;

/**
 * A tariff list's loader on its host, as IntegerSinkTask reads it (its callers name it
 * OrderTariffsLoader, which OrderTariffsLoader.kt holds as the bidding's offers
 * loader).
 */
public final class TariffListLoader {
    public final TariffsHost host;

    public TariffListLoader(TariffsHost host) {
        this.host = host;
    }
}
