/*
 * Abstract base that passes null to the BaseMeasurement constructor and fixes DEFAULT_FLAGS at 0.
 */
package unnamed;

public abstract class AbstractMeasuredBase extends BaseMeasurement implements Measurable {
    public static final int DEFAULT_FLAGS;

    protected AbstractMeasuredBase() {
        super(null);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
