package unnamed;

/** Base of measured values: keeps the unit of the measurement, null when it has none. */
public abstract class BaseMeasurement {
    public final String unit;

    protected BaseMeasurement(String unit) {
        this.unit = unit;
    }
}
