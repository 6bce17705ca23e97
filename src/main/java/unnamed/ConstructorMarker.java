package unnamed;

/**
 * Marks the synthetic constructors that take default-argument masks; never instantiated.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
