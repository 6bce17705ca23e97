/*
 * Holds an AppMeasurementManager in a single final field for passing around.
 */
package unnamed;

public final class TaskHolder {
    public final AppMeasurementManager task;

    public TaskHolder(AppMeasurementManager appMeasurementManager) {
        this.task = appMeasurementManager;
    }
}
