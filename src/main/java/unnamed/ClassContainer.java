package unnamed;

/**
 * A declaration container backed by a Java class (ClassReference gives its class).
 */
public interface ClassContainer {
    Class<?> getJClass();
}
