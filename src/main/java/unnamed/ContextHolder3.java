package unnamed;

/**
 * Holds the value that ResultForwarder passes on as the success when its source completes.
 */
public class ContextHolder3 {
    public Object value;
}
