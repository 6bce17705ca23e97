package unnamed;

/**
 * Marks a class that contributes a component's bindings.
 */
public interface Module {
}
