package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Declares a {@link #component()} to be provided.
 */
public interface ComponentProvider {

    /**
     * The {@link Lifecycle} provided.
     */
    Lifecycle component();
    
}
