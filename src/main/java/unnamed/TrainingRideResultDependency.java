/*
 * Contract exposing a ResultCallback7 of UnitValue through getResultFlow.
 */
package unnamed;

public interface TrainingRideResultDependency {
    ResultCallback7<UnitValue> getResultFlow();
}
