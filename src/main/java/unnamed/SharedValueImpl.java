package unnamed;

/**
 * The measurement flag class that SharedProvider holds as its SharedValue; as no reader reads a flag of it, it
 * defines none.
 */
public final class SharedValueImpl implements SharedValue {
}
