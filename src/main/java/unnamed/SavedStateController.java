package unnamed;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Holds the saved-state registry of its owner, made by savedstate's SavedStateRegistryController
 * (which keeps its registry field private).
 */
public class SavedStateController {
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateController(SavedStateRegistryOwner owner) {
        savedStateRegistry = SavedStateRegistryController.create(owner).getSavedStateRegistry();
    }
}
