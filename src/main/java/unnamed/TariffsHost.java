package unnamed;

/**
 * Holds the listener of its tariff list, if one is attached (null otherwise).
 */
public final class TariffsHost {
    public TariffsListener tariffsListener;
}
