package unnamed;

/**
 * Listens to a tariff list: the position it shows, as a value that IntegerSinkTask sets.
 */
public interface TariffsListener {
    ObservableValue<Integer> positionValue();
}
