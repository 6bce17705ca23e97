package unnamed;

/**
 * Exposes a result flow whose items carry no payload, only UnitValue.
 */
public interface ResultProvider2 {
    ResultCallback7<UnitValue> getResultFlow();
}
