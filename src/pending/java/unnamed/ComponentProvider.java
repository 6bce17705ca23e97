package unnamed;

/**
 * Declares a {@link #component()} to be provided.
 */
public interface ComponentProvider {

    /**
     * The {@link Component} provided.
     */
    Component component();
    
}
