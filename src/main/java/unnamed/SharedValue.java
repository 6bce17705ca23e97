package unnamed;

/**
 * The measurement flag class that SharedProvider holds (SharedValueImpl); no reader reads a flag of it.
 */
public interface SharedValue {
}
